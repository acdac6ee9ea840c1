/*
 * Plays a video above a thumbnail strip on which the user drags two handles to pick a time range,
 * then reports that range with the source path and a cache folder for the output. loadVideo reads
 * the duration with MediaMetadataRetriever and resets the range to run from 0 up to the duration,
 * capped at FrameThumbnailLoader.maxDurationMs. It then plays from startMs once the VideoView is
 * prepared and asks FrameThumbnailLoader for thumbnails, which are posted onto the strip. The
 * inner RangeStrip reads and writes the outer view's durationMs, startMs and endMs directly, so a
 * drag changes what getCutVideoInfo returns. uri stays null until loadVideo runs.
 */
package com.brareto.video_trim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.brareto.architecture.extens.ComponentsExtKt;
import com.brareto.utils_standard.util.FileUtils;

import java.io.File;

/**
 * Plays a video above a strip of its thumbnails, on which two handles choose the part to keep:
 * at least FrameThumbnailLoader.minTrimMs and at most FrameThumbnailLoader.maxDurationMs long.
 */
public class VideoTrimmerView extends LinearLayout {

    private final VideoView videoView;
    private final RangeStrip strip;
    private Uri uri;
    /**
     * Stays 0 when the duration cannot be read; the strip then draws both handles at the left
     * margin and refuses touches.
     */
    private long durationMs;
    /**
     * startMs and endMs bound the kept part in milliseconds; drags keep endMs - startMs between
     * min(minTrimMs, durationMs) and maxDurationMs.
     */
    private long startMs;
    private long endMs;

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        // Height 0 with weight 1 gives the video all the height the strip leaves.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        strip = new RangeStrip(context);
        // The strip has a fixed height of 70 dp.
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, ComponentsExtKt.dpToPx(70)));
    }

    public void loadVideo(Uri uri) {
        this.uri = uri;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(getContext(), uri);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A missing duration gives 0; a value that does not parse throws
            // NumberFormatException, which the catch below also turns into 0.
            durationMs = duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            durationMs = 0;
        } finally {
            try {
                // Release runs in finally so the retriever is freed on failure too; its own
                // exceptions are swallowed so they cannot replace the duration result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        startMs = 0;
        // With a 90 s video and a 60 s cap the range becomes 0 to 60000; with a 20 s video it
        // becomes 0 to 20000.
        endMs = Math.min(durationMs, FrameThumbnailLoader.maxDurationMs);
        // Redraws the handles at the new range before any thumbnail arrives.
        strip.invalidate();

        // The listener is set before setVideoURI so that it is in place when preparation
        // completes; playback starts at the current startMs.
        videoView.setOnPreparedListener(mp -> {
            // VideoView.seekTo takes an int number of milliseconds.
            videoView.seekTo((int) startMs);
            videoView.start();
        });
        videoView.setVideoURI(uri);

        // No thumbnails are requested when the duration is unknown or the loader is switched off.
        if (durationMs > 0 && FrameThumbnailLoader.enabled) {
            // Frames are spread over the whole video, not just the kept part; post runs setFrame
            // on the UI thread, whichever thread the callback arrives on.
            FrameThumbnailLoader.loadFrames(getContext(), uri, FrameThumbnailLoader.framesPerScreen, 0, durationMs,
                    (frame, index) -> post(() -> strip.setFrame(index, frame)));
        }
    }

    public void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public VideoCutInfo getCutVideoInfo() {
        // The external cache is preferred, falling back to the internal cache when
        // getExternalCacheDir returns null.
        File base = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        File outputDir = new File(base, "video_trim");
        FileUtils.createOrExistsDir(outputDir);
        // The input path is resolved from the content uri by FileUtils.getPath; the times are the
        // handles' current positions.
        return new VideoCutInfo(outputDir.getAbsolutePath(), FileUtils.getPath(getContext(), uri), startMs, endMs);
    }

    /**
     * The chosen part of a video and the folder its trimmed copy goes to.
     */
    public static class VideoCutInfo {
        private final String outputDir;
        private final String inputFile;
        private final long startMs;
        private final long endMs;

        VideoCutInfo(String outputDir, String inputFile, long startMs, long endMs) {
            this.outputDir = outputDir;
            this.inputFile = inputFile;
            this.startMs = startMs;
            this.endMs = endMs;
        }

        public String getOutputDir() {
            return outputDir;
        }

        public String getInputFile() {
            return inputFile;
        }

        public long getStartMs() {
            return startMs;
        }

        public long getEndMs() {
            return endMs;
        }
    }

    /**
     * The thumbnails across the whole video, the kept part between two handles; dragging a handle
     * moves its end of the part.
     */
    private class RangeStrip extends View {
        /**
         * One slot per thumbnail index; setFrame ignores any index outside the array.
         */
        private final Bitmap[] frames = new Bitmap[FrameThumbnailLoader.framesPerScreen];
        private final Paint shade = new Paint();
        private final Paint handle = new Paint();
        private final Rect dst = new Rect();
        private int dragging; // 0 none, 1 start, 2 end

        RangeStrip(Context context) {
            super(context);
            // #99000000 is translucent black, drawn over the parts outside the range.
            shade.setColor(Color.parseColor("#99000000"));
            handle.setColor(Color.parseColor("#F60E84"));
        }

        void setFrame(int index, Bitmap frame) {
            if (index >= 0 && index < frames.length) {
                frames[index] = frame;
                invalidate();
            }
        }

        private int contentWidth() {
            // At least 1, so xOf and msAt never divide by zero before the view has been laid out.
            return Math.max(getWidth() - 2 * FrameThumbnailLoader.sideMargin, 1);
        }

        /**
         * Maps a time to an x position; with sideMargin 20 and width 420 the content is 380 px, so
         * 30000 ms of 60000 lands at 20 + 190 = 210.
         */
        private float xOf(long ms) {
            return FrameThumbnailLoader.sideMargin + (durationMs == 0 ? 0 : contentWidth() * (float) ms / durationMs);
        }

        private long msAt(float x) {
            // The inverse of xOf: x 210 gives fraction 0.5 and so 30000 ms; the clamp turns a
            // finger in either margin into 0 or durationMs.
            float fraction = (x - FrameThumbnailLoader.sideMargin) / contentWidth();
            return (long) (Math.max(0f, Math.min(1f, fraction)) * durationMs);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int left = FrameThumbnailLoader.sideMargin;
            // Integer division: 380 px over 8 frames gives 47 px each, leaving 4 px empty at the
            // right.
            int frameWidth = contentWidth() / frames.length;
            for (int i = 0; i < frames.length; i++) {
                // Slots that are still empty or whose bitmap was recycled are skipped.
                if (frames[i] != null && !frames[i].isRecycled()) {
                    dst.set(left + i * frameWidth, 0, left + (i + 1) * frameWidth, getHeight());
                    // A null source rectangle scales the whole bitmap into dst.
                    canvas.drawBitmap(frames[i], null, dst, null);
                }
            }
            float startX = xOf(startMs);
            float endX = xOf(endMs);
            // Shades the parts before the start and after the end handle.
            canvas.drawRect(left, 0, startX, getHeight(), shade);
            canvas.drawRect(endX, 0, left + contentWidth(), getHeight(), shade);
            // Each handle is a bar 4 dp wide, centred on its x.
            float half = ComponentsExtKt.dpToPx(4) / 2f;
            canvas.drawRect(startX - half, 0, startX + half, getHeight(), handle);
            canvas.drawRect(endX - half, 0, endX + half, getHeight(), handle);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false leaves the whole gesture to other views while there is no duration.
            if (durationMs == 0) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // the nearer handle follows the finger
                    dragging = Math.abs(event.getX() - xOf(startMs)) <= Math.abs(event.getX() - xOf(endMs)) ? 1 : 2;
                    // Returning true on down claims the gesture, so the move and up events come
                    // here; a tie in distance picks the start handle.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    long ms = msAt(event.getX());
                    // For a video shorter than minTrimMs the minimum length shrinks to the whole
                    // duration.
                    long minLength = Math.min(FrameThumbnailLoader.minTrimMs, durationMs);
                    if (dragging == 1) {
                        // The start stays at least minLength before the end and at most
                        // maxDurationMs before it, never below 0; with end 40000, min 3000 and max
                        // 30000, a finger at 5000 gives max(5000, 10000) = 10000.
                        startMs = Math.max(Math.min(ms, endMs - minLength), Math.max(endMs - FrameThumbnailLoader.maxDurationMs, 0));
                        // The video jumps to the new start while that handle is dragged; moving
                        // the end does not seek.
                        videoView.seekTo((int) startMs);
                    } else if (dragging == 2) {
                        // Mirrors the start rule: the end stays at least minLength after the
                        // start, at most maxDurationMs after it and never past durationMs.
                        endMs = Math.min(Math.max(ms, startMs + minLength), Math.min(startMs + FrameThumbnailLoader.maxDurationMs, durationMs));
                    }
                    invalidate();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Lifting or cancelling clears the drag, so later moves change neither handle
                    // until a new down.
                    dragging = 0;
                    return true;
                default:
                    return true;
            }
        }
    }
}
