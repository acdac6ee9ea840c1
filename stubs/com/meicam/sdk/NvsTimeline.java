// Stand-in for the Meicam SDK's NvsTimeline (com.meicam.sdk): the video tracks to be compiled into a
// file, with the picture size they are compiled at.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsTimeline {

    final List<NvsVideoTrack> videoTracks = new ArrayList<>();
    private final NvsVideoResolution videoRes;

    NvsTimeline(NvsVideoResolution videoRes) {
        this.videoRes = videoRes;
    }

    public NvsVideoTrack appendVideoTrack() {
        NvsVideoTrack track = new NvsVideoTrack();
        videoTracks.add(track);
        return track;
    }

    /** The longest track's length, in microseconds. */
    public long getDuration() {
        long duration = 0;
        for (NvsVideoTrack track : videoTracks) {
            duration = Math.max(duration, track.getDuration());
        }
        return duration;
    }

    public NvsVideoResolution getVideoRes() {
        return videoRes;
    }
}
