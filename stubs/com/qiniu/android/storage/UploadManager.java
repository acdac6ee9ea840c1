// Stand-in for Qiniu's UploadManager (com.qiniu.android.storage), a cloud-storage upload client.
// The stand-in uploads over HTTP to the backend stand-in that hands out the upload token and key:
// <server>/upload, where <server> is the one setting that points the app at that stand-in (the
// system property "wallpaper.server"); without it nothing is sent and the upload fails. The upload
// is Qiniu's form upload, a multipart/form-data POST with the fields "token", "key" and "file"; a
// 200 answer with a JSON body is success. The handler is called on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {

    private static final String SERVER_PROPERTY = "wallpaper.server";

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, Object options) {
        executor.execute(() -> {
            ResponseInfo info;
            JSONObject body = null;
            try {
                String server = System.getProperty(SERVER_PROPERTY);
                if (server == null) {
                    info = new ResponseInfo(-1, "no upload server set");
                } else if (token == null) {
                    info = new ResponseInfo(-5, "invalid token");
                } else if (file == null || !file.isFile()) {
                    info = new ResponseInfo(-6, "file not found");
                } else {
                    MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("token", token);
                    if (key != null) {
                        form.addFormDataPart("key", key);
                    }
                    form.addFormDataPart("file", file.getName(),
                            RequestBody.create(file, MediaType.parse("application/octet-stream")));
                    Request request = new Request.Builder().url(server + "/upload").post(form.build()).build();
                    try (Response response = client.newCall(request).execute()) {
                        String text = response.body() == null ? "" : response.body().string();
                        if (response.code() == 200) {
                            body = new JSONObject(text);
                            info = new ResponseInfo(200, null);
                        } else {
                            info = new ResponseInfo(response.code(), text);
                        }
                    }
                }
            } catch (Exception e) {
                info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
            }
            final ResponseInfo result = info;
            // the app's handler takes a non-null JSONObject, so a failure hands it an empty one
            final JSONObject response = body != null ? body : new JSONObject();
            mainHandler.post(() -> completionHandler.complete(key, result, response));
        });
    }
}
