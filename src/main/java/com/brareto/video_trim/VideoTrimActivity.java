/*
 * Trims a video chosen by the caller and exports the selected range as a new MP4 through the
 * singleton NvsStreamingContext. onCreate reads duration limits and the source from the launching
 * Intent, stores the limits in static fields of FrameThumbnailLoader and hands the source to the
 * trimming view. Tapping compose runs exportTrimmedVideo, which builds a timeline holding only the
 * chosen range, registers compile callbacks and starts compiling. Those callbacks live in the
 * streaming context's global slots, so they are cleared before registering and again once
 * compiling ends. On success the output path is returned to the caller as the activity result.
 */
package com.brareto.video_trim;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsSize;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoResolution;
import com.brareto.ui.dialog.LoadingDialogHolder;
import com.brareto.utils_standard.util.FastClickUtils;
import com.brareto.wallpaper.common.tools.ToastUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoTrimActivity extends AppCompatActivity {

    /**
     * Holds playback and range selection; it is paused before export and in onPause.
     */
    private VideoTrimmerView trimView;

    /**
     * Shows compile progress and is dismissed by both the success and the failure callback.
     */
    private LoadingDialogHolder loadingDialog;

    /**
     * Resets the compile configuration and both callback slots on the shared context, so a
     * callback left over from an earlier compile cannot fire for this activity.
     */
    private void clearCompileCallbacks() {
        NvsStreamingContext.getInstance().setCompileConfigurations(null);
        NvsStreamingContext.getInstance().setCompileCallback(null);
        NvsStreamingContext.getInstance().setCompileCallback2(null);
    }

    private void exportTrimmedVideo() {
        // Returns early on a rapid repeat tap, so a second compile is not started by a double tap.
        if (FastClickUtils.isFastClick()) return;

        trimView.pausePlayback();

        VideoTrimmerView.VideoCutInfo videoCutInfo = trimView.getCutVideoInfo();
        // 生成导出MP4格式文件的绝对路径
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        // The timestamp has one-second resolution, and the random number from 0 to 99 lowers the
        // chance that two exports in the same second share a name.
        String generatedName = df.format(new Date()) + ((int) (Math.random() * 100)) + ".mp4";
        String outputPath = videoCutInfo.getOutputDir() + "/trimmedVideo_" + generatedName;

        // 获取视频分辨率
        NvsAVFileInfo fileInfo = NvsStreamingContext.getAVInfoFromFile(videoCutInfo.getInputFile(), 0);
        // Without file info nothing can be sized, so the activity closes with no result set.
        if (fileInfo == null) {
            finish();
            return;
        }
        int rotation = fileInfo.getVideoStreamRotation(0);
        // Rotation codes 1 and 3 are treated as sideways, so stored width and height are swapped
        // to match the displayed orientation.
        boolean rotated = rotation == 1 || rotation == 3;

        NvsSize size = fileInfo.getVideoStreamDimension(0);
        float maxSize = 1920;

        int videoWidth;
        int videoHeight;
        // Divides both sides by whichever ratio to 1920 is larger, keeping aspect ratio. For
        // example, 3840x2160 gives scale max(1.125, 2) = 2, which yields 1920x1080.
        if (size.height > maxSize || size.width > maxSize) {
            // 取长边缩小为maxSize
            float scale = Math.max((float) size.height / maxSize, (float) size.width / maxSize);
            if (rotated) {
                videoHeight = (int) ((float) size.width / scale);
                videoWidth = (int) ((float) size.height / scale);
            } else {
                videoHeight = (int) ((float) size.height / scale);
                videoWidth = (int) ((float) size.width / scale);
            }
        } else {
            if (rotated) {
                videoHeight = size.width;
                videoWidth = size.height;
            } else {
                videoHeight = size.height;
                videoWidth = size.width;
            }
        }
        // Width is rounded down to a multiple of 4 and height to a multiple of 2, so 1000x563
        // becomes 1000x562.
        NvsVideoResolution resolution = createVideoResolution(videoWidth / 4 * 4, videoHeight / 2 * 2);
        NvsAudioResolution audioRes = new NvsAudioResolution();
        audioRes.sampleRate = 44100;
        audioRes.channelCount = 2;
        int fps = getIntent().getIntExtra("customFrameRate", 30);
        NvsRational rational = new NvsRational(fps, 1);
        NvsTimeline timeline = NvsStreamingContext.getInstance().createTimeline(resolution, rational, audioRes);
        // Trim bounds are in milliseconds while the clip takes microseconds, hence the factor of
        // 1000.
        timeline.appendVideoTrack().appendClip(videoCutInfo.getInputFile(), videoCutInfo.getStartMs() * 1000L, videoCutInfo.getEndMs() * 1000L);

        clearCompileCallbacks();

        NvsStreamingContext.getInstance().setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                loadingDialog.dismiss();
                clearCompileCallbacks();
                // Frees the finished timeline from the context, then hands the output path back
                // under "trimVideoPath".
                NvsStreamingContext.getInstance().removeTimeline(nvsTimeline);

                Intent data = new Intent();
                data.putExtra("trimVideoPath", outputPath);
                setResult(RESULT_OK, data);

                finish();
            }

            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
                loadingDialog.dismiss();
                clearCompileCallbacks();
                NvsStreamingContext.getInstance().removeTimeline(nvsTimeline);
                // On failure the activity stays open, so the user can tap compose again.
                ToastUtils2.showToast("视频裁剪失败，请重试");
            }

            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {
                // Each progress report re-shows the dialog with the current percentage.
                loadingDialog.showWithMessage(false, "视频裁剪中-" + progress + "%");
            }
        });
        NvsStreamingContext.getInstance().setCompileConfigurations(null);

        // 按时间线的分辨率高度导出
        NvsStreamingContext.getInstance().setCustomCompileVideoHeight(timeline.getVideoRes().imageHeight);
        // The custom compile height is set to the timeline height, so the export keeps the
        // resolution computed above.
        NvsStreamingContext.getInstance().compileTimeline(timeline, 0, timeline.getDuration(), outputPath, 256, 2, 0);
    }

    private NvsVideoResolution createVideoResolution(int videoWidth, int videoHeight) {
        NvsVideoResolution resolution = new NvsVideoResolution();
        resolution.imageWidth = videoWidth;
        resolution.imageHeight = videoHeight;
        resolution.imagePAR = new NvsRational(1, 1);
        return resolution;
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void onComposeClick(View v) {
        exportTrimmedVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_trim);
        loadingDialog = new LoadingDialogHolder(this, this);

        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.compose).setOnClickListener(this::onComposeClick);

        // Defaults are 500 ms and 1,800,000 ms. frameCount is the maximum in whole seconds, so it
        // is 1800 by default.
        long minTrimMs = getIntent().getLongExtra("minTime", 500);
        long maxDurationMs = getIntent().getLongExtra("maxTime", 1800000);
        FrameThumbnailLoader.minTrimMs = minTrimMs;
        FrameThumbnailLoader.frameCount = (int) (maxDurationMs / 1000);
        FrameThumbnailLoader.maxDurationMs = maxDurationMs;

        String videoPath = getIntent().getStringExtra("videoPath");
        String videoUri = getIntent().getStringExtra("videoUri");

        trimView = findViewById(R.id.trimView);
        // A file path takes precedence over the URI string.
        trimView.loadVideo(Uri.parse(videoPath == null ? videoUri : videoPath));
    }

    @Override
    protected void onPause() {
        super.onPause();
        trimView.pausePlayback();
    }

}
