/*
 * Base binding for the account removal screen that keeps the included title bar's own binding and
 * the cancel and destroy texts as final fields, set once in the constructor.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;

/**
 * Holds the account removal screen's included title bar and its cancel and destroy texts.
 */
public abstract class CommonStateBinding extends ViewDataBinding {

    /**
     * A binding rather than a View, so the title bar's children are reached through its fields.
     */
    @NonNull
    public final HeaderBarBinding titleBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDestroy;

    protected CommonStateBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderBarBinding titleBar, TextView tvCancel, TextView tvDestroy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.tvCancel = tvCancel;
        this.tvDestroy = tvDestroy;
    }
}
