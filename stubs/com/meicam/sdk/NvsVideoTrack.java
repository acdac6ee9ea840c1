// Stand-in for the Meicam SDK's NvsVideoTrack (com.meicam.sdk): clips played one after another.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsVideoTrack {

    final List<NvsVideoClip> clips = new ArrayList<>();

    NvsVideoTrack() {
    }

    /** Appends the part of the file between trimIn and trimOut (microseconds). */
    public NvsVideoClip appendClip(String filePath, long trimIn, long trimOut) {
        if (filePath == null || trimOut <= trimIn) {
            return null;
        }
        NvsVideoClip clip = new NvsVideoClip(filePath, trimIn, trimOut);
        clips.add(clip);
        return clip;
    }

    long getDuration() {
        long duration = 0;
        for (NvsVideoClip clip : clips) {
            duration += clip.trimOut - clip.trimIn;
        }
        return duration;
    }
}
