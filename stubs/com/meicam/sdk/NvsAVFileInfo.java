// Stand-in for the Meicam SDK's NvsAVFileInfo (com.meicam.sdk): what a media file holds, as read by
// NvsStreamingContext.getAVInfoFromFile. Rotation is in quarter turns (0 to 3).
package com.meicam.sdk;

public class NvsAVFileInfo {

    private final NvsSize videoDimension;
    private final int videoRotation;

    NvsAVFileInfo(NvsSize videoDimension, int videoRotation) {
        this.videoDimension = videoDimension;
        this.videoRotation = videoRotation;
    }

    public NvsSize getVideoStreamDimension(int streamIndex) {
        return videoDimension;
    }

    public int getVideoStreamRotation(int streamIndex) {
        return videoRotation;
    }
}
