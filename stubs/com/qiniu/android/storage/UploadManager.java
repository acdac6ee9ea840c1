// Stand-in for Qiniu's UploadManager (com.qiniu.android.storage), a cloud-storage upload client.
// The stand-in uploads over HTTP to the upload URL that the app's backend hands out inside the
// upload token. The token has Qiniu's shape, "<accessKey>:<signature>:<policy>", where <policy> is
// URL-safe Base64 of a JSON object; the stand-in reads its "uploadUrl" field. The upload is a
// multipart/form-data POST with the fields "token", "key" and "file", as Qiniu's form upload; a
// 200 answer with a JSON body is success. The handler is called on the main thread.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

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

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void put(File file, String key, String token, UpCompletionHandler completionHandler, Object options) {
        executor.execute(() -> {
            ResponseInfo info;
            JSONObject body = null;
            try {
                String uploadUrl = uploadUrlOf(token);
                if (uploadUrl == null) {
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
                    Request request = new Request.Builder().url(uploadUrl).post(form.build()).build();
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
            final JSONObject response = body;
            mainHandler.post(() -> completionHandler.complete(key, result, response));
        });
    }

    private static String uploadUrlOf(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            String policy = new String(Base64.decode(parts[2], Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
            String url = new JSONObject(policy).optString("uploadUrl", "");
            return url.isEmpty() ? null : url;
        } catch (Exception e) {
            return null;
        }
    }
}
