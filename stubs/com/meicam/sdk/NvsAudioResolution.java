// Stand-in for the Meicam SDK's NvsAudioResolution (com.meicam.sdk): a timeline's audio format.
package com.meicam.sdk;

public class NvsAudioResolution {
    public int sampleRate;
    public int channelCount;
}
