package com.brareto.wallpaper.main.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The view that the layouts declare for the web screen's page.
 */
public class ProgressWebView extends WebView {

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
