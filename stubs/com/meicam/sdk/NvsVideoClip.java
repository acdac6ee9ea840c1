// Stand-in for the Meicam SDK's NvsVideoClip (com.meicam.sdk): a range of a media file placed on a
// video track. Times are in microseconds.
package com.meicam.sdk;

public class NvsVideoClip {

    final String filePath;
    final long trimIn;
    final long trimOut;

    NvsVideoClip(String filePath, long trimIn, long trimOut) {
        this.filePath = filePath;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
    }
}
