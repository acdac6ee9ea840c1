/*
 * Samples evenly spaced thumbnails from a time range of a video and passes each bitmap and its
 * index to a callback on an RxJava io thread. loadFrames first decodes one probe frame on the
 * calling thread to choose the thumbnail size. It then schedules a task that reads frames through
 * MediaMetadataRetriever. If that task throws, it decodes the frames again by path through
 * FrameLoader. A static flag shared by all tasks can stop one running loop early.
 */
package com.brareto.video_trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import com.brareto.architecture.extens.ComponentsExtKt;
import com.brareto.utils_standard.util.FileUtils;
import com.brareto.utils_standard.util.ScreenUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FrameThumbnailLoader {

    public static long minTrimMs = 3000;
    public static int frameCount = 60;
    /**
     * 一屏显示的帧数
     */
    public static int framesPerScreen = 8;
    public static long maxDurationMs = 60 * 1000;

    private static final int screenWidth = ScreenUtils.getScreenWidth();
    public static int sideMargin = ComponentsExtKt.dpToPx(35);
    /**
     * Computed once when the class loads, so assigning sideMargin later does not change
     * contentWidth.
     */
    public static int contentWidth = screenWidth - 2 * sideMargin;
    /**
     * Integer division of the content width. It depends on framesPerScreen being initialized above
     * this line.
     */
    private static final int frameWidth = (screenWidth - 2 * sideMargin) / framesPerScreen;
    private static final int frameHeight = ComponentsExtKt.dpToPx(50);

    private static final ArrayList<String> pendingTasks = new ArrayList<>();

    /**
     * Shared by every load task. The loop that sees it set stops and clears it, so one set stops
     * one loop.
     */
    private static boolean cancelled = false;

    public static boolean enabled = true;

    public static void loadFrames(
            Context context, final Uri uri, int dstFrameCount, long startMs, long endMs,
            FrameCallback<Bitmap, Integer> frameCallback
    ) {
        // 先解析出宽高，后面按该尺寸取帧
        String videoPath = FileUtils.getPath(context, uri);
        Bitmap variableFrameBmp = FrameLoader.getFrame(videoPath);
        if (variableFrameBmp == null) {
            variableFrameBmp = FrameLoader.getFrameAt(videoPath, 0.1f);
        }
        int frameWidth = variableFrameBmp != null ? variableFrameBmp.getWidth() : 8 * 17;
        int frameHeight = variableFrameBmp != null ? variableFrameBmp.getHeight() : 8 * 30;

        // 限制缩略图的像素数
        while (frameWidth * frameHeight > 255 * 128) {
            frameWidth /= 2;
            frameHeight /= 2;
        }
        if (variableFrameBmp != null && !variableFrameBmp.isRecycled()) {
            variableFrameBmp.recycle();
        }

        final int[] dstSize = new int[] {frameWidth, frameHeight};

        // The id is the current time in milliseconds, so two calls within the same millisecond add
        // equal ids.
        String taskId = String.valueOf(System.currentTimeMillis());
        pendingTasks.add(taskId);

        Runnable loadTask = () -> {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(context, uri);

                // Places the first frame on startMs and the last on endMs. With startMs 0, endMs
                // 9000 and 10 frames, the step is 1000 ms. dstFrameCount must be at least 2, or
                // the division throws.
                long interval = (endMs - startMs) / (dstFrameCount - 1);
                Bitmap variableBmp = null;
                // 取不到帧时沿用上一张缩放后的图
                Bitmap lastScaledBmp = null;
                for (long i = 0; i < dstFrameCount; i++) {
                    long beginTimeMs = startMs + i * interval;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        // The retriever takes microseconds, hence the ×1000. On this path, a frame
                        // that cannot be read reaches the callback as null.
                        variableBmp = mediaMetadataRetriever.getScaledFrameAtTime(beginTimeMs * 1000,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                                dstSize[0], dstSize[1]);
                        if (variableBmp == null) {
                            variableBmp = mediaMetadataRetriever.getScaledFrameAtTime(beginTimeMs * 1000,
                                    MediaMetadataRetriever.OPTION_PREVIOUS_SYNC,
                                    dstSize[0], dstSize[1]);
                        }
                    } else {
                        variableBmp = mediaMetadataRetriever.getFrameAtTime(beginTimeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (variableBmp == null) {
                            variableBmp = mediaMetadataRetriever.getFrameAtTime(beginTimeMs * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
                        }
                        if (variableBmp != null) {
                            try {
                                // If scaling throws, the full-size frame is passed on unscaled.
                                lastScaledBmp = Bitmap.createScaledBitmap(variableBmp, dstSize[0], dstSize[1], false);
                                variableBmp = lastScaledBmp;
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A missing frame repeats the last scaled one, or null if none has
                            // been read yet.
                            variableBmp = lastScaledBmp;
                        }
                    }
                    // Checked after decoding but before delivery, so the frame read for this index
                    // is dropped.
                    if (cancelled) {
                        cancelled = false;
                        break;
                    }
                    frameCallback.onResult(variableBmp, (int) i);
                }
                mediaMetadataRetriever.release();
            } catch (Throwable e) {
                try {
                    mediaMetadataRetriever.release();
                } catch (Throwable ignored) {
                }
                // 取帧失败时改用 FrameLoader 逐帧解码
                long interval = (endMs - startMs) / (dstFrameCount - 1);
                // Restarts at index 0, so indices delivered before the retriever failed are
                // delivered again. The time is passed to FrameLoader in seconds.
                for (long i = 0; i < dstFrameCount; i++) {
                    long beginTimeMs = startMs + i * interval;
                    Bitmap variableBmp = FrameLoader.getScaledFrameAt(videoPath, (beginTimeMs / 1000f), dstSize[0], dstSize[1]);
                    if (variableBmp != null) {
                        frameCallback.onResult(variableBmp, (int) i);
                    } else {
                        // An unreadable frame is replaced by the one at 0.1 in the same unit, and
                        // that replacement may itself be null.
                        frameCallback.onResult(FrameLoader.getScaledFrameAt(videoPath, 0.1f, dstSize[0], dstSize[1]), (int) i);
                    }
                }
            }
        };
        // The callback therefore runs off the calling thread.
        Schedulers.io().scheduleDirect(loadTask);
    }
}
