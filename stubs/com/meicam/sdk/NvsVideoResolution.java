// Stand-in for the Meicam SDK's NvsVideoResolution (com.meicam.sdk): a timeline's picture size.
package com.meicam.sdk;

public class NvsVideoResolution {
    public int imageWidth;
    public int imageHeight;
    public NvsRational imagePAR;
}
