package com.brareto.video_trim;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

/**
 * Decodes single frames of a video file. Each method returns null when the file or the frame
 * cannot be read.
 */
public class FrameLoader {

    public static Bitmap getFrame(String path) {
        return getFrameAt(path, 0f);
    }

    public static Bitmap getFrameAt(String path, float sec) {
        return getScaledFrameAt(path, sec, 0, 0);
    }

    /**
     * A width or height of 0 keeps the decoded size.
     */
    public static Bitmap getScaledFrameAt(String path, float sec, int width, int height) {
        if (path == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime((long) (sec * 1000_000L), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            if (frame == null || width <= 0 || height <= 0) {
                return frame;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(frame, width, height, true);
            if (scaled != frame) {
                frame.recycle();
            }
            return scaled;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
