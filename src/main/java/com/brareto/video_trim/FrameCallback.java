package com.brareto.video_trim;

/**
 * Receives one loaded item and its index, e.g. a thumbnail frame and its place in the strip.
 */
public interface FrameCallback<A, B> {
    void onResult(A result, B index);
}
