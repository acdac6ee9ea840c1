/*
 * Holds typed references to a web page screen's back icon, bar container, title text and
 * ProgressWebView. The concrete binding finds and casts these views, and this constructor stores
 * them in public final fields that callers read directly.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.weight.ProgressWebView;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ConstraintLayout llBar;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ProgressWebView webView;

    protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBack, ConstraintLayout llBar, TextView tvTitle, ProgressWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llBar = llBar;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }

}
