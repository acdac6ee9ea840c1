/*
 * Pairs an int type with a PointF position, both set once by the package-private constructor.
 * toString feeds them under the labels type and position into the object from lc.a and returns its
 * text.
 */
package com.google.mlkit.vision.face;

import android.graphics.PointF;

import com.google.android.gms.internal.mlkit_vision_face.kc;
import com.google.android.gms.internal.mlkit_vision_face.lc;

public class f {

    private final int a;
    private final PointF b;

    @Override
    public String toString() {
        kc toStringHelper = lc.a("FaceLandmark");
        toStringHelper.b("type", this.a);
        toStringHelper.c("position", this.b);
        return toStringHelper.toString();
    }

    f(int type, PointF position) {
        this.a = type;
        this.b = position;
    }
}
