package com.brareto.wallpaper.main.weight;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * The view that the layouts declare for the preview pager.
 */
public class ScalableViewPager extends ViewPager {

    public ScalableViewPager(Context context) {
        super(context);
    }

    public ScalableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
