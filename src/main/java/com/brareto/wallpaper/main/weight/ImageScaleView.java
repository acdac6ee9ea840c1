package com.brareto.wallpaper.main.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view that the layouts declare for the big preview's scalable image.
 */
public class ImageScaleView extends View {

    public ImageScaleView(Context context) {
        super(context);
    }

    public ImageScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
