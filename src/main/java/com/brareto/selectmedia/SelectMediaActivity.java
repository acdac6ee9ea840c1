/*
 * Opens a media picker once storage-read permission is granted, then turns the picked item or
 * items into file paths handed back to the caller as the result. Several picks are each copied
 * into the shared cache folder and returned together under "mediaPaths". A single image may first
 * pass through PictureCropActivity and a single video through VideoTrimActivity; otherwise the
 * item is copied and returned under "mediaPath". Request codes link the steps: 1 for the picker, 2
 * for cropping and 3 for trimming, and onActivityResult routes each one; any other outcome,
 * including a cancel, finishes with no result set.
 */
package com.brareto.selectmedia;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.syriRa.VCore.tools.permission.PermissionCallback;
import com.syriRa.VCore.tools.permission.PermissionRequest;
import com.brareto.picture.PictureCropActivity;
import com.brareto.wallpaper.common.tools.ToastUtils2;
import com.brareto.utils_standard.util.UriFileUtils;
import com.brareto.video_trim.VideoTrimActivity;
import com.zhihu.matisse.FromType;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectMediaActivity extends AppCompatActivity {

    /**
     * Either hands the image to the crop screen under request code 2 or copies it into the cache
     * folder and returns its path at once; the caller's extras decide which.
     */
    private void handleImageResult(Uri uri) {

        boolean needTrim = getIntent().getBooleanExtra("needTrimImage", false);
        if (needTrim) {
            Intent intent = new Intent(SelectMediaActivity.this, PictureCropActivity.class);
            intent.putExtra("resourceUri", uri.toString());

            // The ratio is forwarded only when the caller set trimImageRatio, so otherwise the
            // crop screen gets no customRatio extra at all.
            if (getIntent().hasExtra("trimImageRatio")) {
                intent.putExtra("customRatio", getIntent().getFloatExtra("trimImageRatio", 1f));
            }

            intent.putExtra("pictureCROPMODEL", getIntent().getBooleanExtra("trimImageShowRatio", true));
            startActivityForResult(intent, 2);
        } else {
            // The caller receives the absolute path of the cached copy, not the picker's content
            // URI.
            File imageCacheFile = UriFileUtils.copyToDir(uri, CacheFiles.getFileCacheDir());
            Intent intent = new Intent();
            intent.putExtra("mediaPath", imageCacheFile.getAbsolutePath());

            setResult(RESULT_OK, intent);
            finish();
        }

    }

    /**
     * Reads the video's duration with a MediaPlayer to decide whether the trim screen is needed
     * under request code 3.
     */
    private void handleVideoResult(Uri uri) {

        boolean needTrim = getIntent().getBooleanExtra("needTrimVideo", false);
        // -1 stands for no length limit.
        long maxDuration = getIntent().getLongExtra("maxVideoDuration", -1);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // A failed prepare is taken as an unsupported format: the player is released, a toast is
        // shown and the activity ends without a result.
        try {
            mediaPlayer.setDataSource(SelectMediaActivity.this, uri);
            mediaPlayer.prepare();
        } catch (IOException e) {
            mediaPlayer.release();
            ToastUtils2.showToast("不支持的视频格式，请重新选择");
            finish();
            return;
        }

        // getDuration is in milliseconds, so maxVideoDuration is in effect compared as
        // milliseconds; the player is needed only for this value and is released at once.
        long duration = mediaPlayer.getDuration();
        mediaPlayer.release();

        // Trimming happens when asked for or when the video is too long; e.g. maxVideoDuration
        // 15000 and a 20000 ms video open VideoTrimActivity with maxTime 15000, while a 10000 ms
        // video without needTrimVideo is copied and returned directly.
        if (needTrim || (maxDuration != -1 && duration > maxDuration)) {
            Intent intent = new Intent(SelectMediaActivity.this, VideoTrimActivity.class);
            intent.putExtra("videoUri", uri.toString());
            if (maxDuration != -1) {
                intent.putExtra("maxTime", maxDuration);
            }
            startActivityForResult(intent, 3);

        } else {

            File imageCacheFile = UriFileUtils.copyToDir(uri, CacheFiles.getFileCacheDir());
            Intent intent = new Intent();
            intent.putExtra("mediaPath", imageCacheFile.getAbsolutePath());

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the picker started in onCreate; a null or empty list from it ends the activity
        // without a result.
        if (requestCode == 1 && RESULT_OK == resultCode && data != null) {
            List<Uri> uris = Matisse.obtainResult(data);
            if (uris == null || uris.isEmpty()) {
                finish();
                return;
            }

            // Whenever selectMax is above 1 the paths are returned as a list, even if only one
            // item was picked, and no crop or trim step runs.
            int selectMax = getIntent().getIntExtra("selectMax", 1);
            if (selectMax > 1) {
                Intent intent = new Intent();
                ArrayList<String> mediaPaths = new ArrayList<>();
                for (Uri uri : uris) {
                    File imageCacheFile = UriFileUtils.copyToDir(uri, CacheFiles.getFileCacheDir());
                    mediaPaths.add(imageCacheFile.getAbsolutePath());
                }
                intent.putExtra("mediaPaths", mediaPaths);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }

            Uri uri = uris.get(0);
            // Only the first URI is used here; it counts as an image when it starts with the
            // external images content URI, and anything else is handled as a video.
            if (uris.get(0).toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                handleImageResult(uri);
            } else {
                handleVideoResult(uri);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            // The trimmed path, like the cropped one below, goes out under the same "mediaPath"
            // key the direct copy uses, so callers read one key for any single result.
            String videoTrimPath = data.getStringExtra("trimVideoPath");
            Intent intent = new Intent();
            intent.putExtra("mediaPath", videoTrimPath);
            setResult(RESULT_OK, intent);
            finish();
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            String pictureCropPath = data.getStringExtra("pictureCropPath");
            Intent intent = new Intent();
            intent.putExtra("mediaPath", pictureCropPath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 1: image, 2: GIF, 3: photo, 4: video, otherwise: all
        int mimeType = getIntent().getIntExtra("mimeType", 5);
        final Set<MimeType> mimeTypes;

        switch (mimeType) {
            case 1:
                mimeTypes = MimeType.ofImage();
                break;
            case 2:
                mimeTypes = MimeType.ofGif();
                break;
            case 3:
                mimeTypes = MimeType.ofPhoto();
                break;
            case 4:
                mimeTypes = MimeType.ofVideo();
                break;
            default:
                mimeTypes = MimeType.ofAll();
                break;
        }

        int maxSelect = getIntent().getIntExtra("selectMax", 1);

        // The picker opens only after permission is granted; a denial finishes the activity with
        // no result.
        new PermissionRequest(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // maxSelectable uses the same "selectMax" extra that onActivityResult
                        // reads to choose the result shape, and forResult(1) must match the
                        // request code checked there.
                        Matisse.from(SelectMediaActivity.this)
                                .choose(mimeTypes, false)
                                .showSingleMediaType(true)
                                .countable(true)
                                .maxSelectable(maxSelect)
                                .minSelectable(1)
                                .thumbnailScale(0.5f)
                                .originalEnable(false)
                                .isCrop(FromType.NORMAL)
                                .imageEngine(new GlideEngine())
                                .theme(R.style.Matisse_Dracula)
                                .forResult(1);
                    }

                    @Override
                    public void onDenied() {
                        SelectMediaActivity.this.finish();
                    }
                }).request();

    }


}
