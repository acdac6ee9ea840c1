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

    @NonNull
    public final HeaderBarBinding commonStatus;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDestroy;

    protected CommonStateBinding(Object _bindingComponent, View _root, int _localFieldCount, HeaderBarBinding commonStatus, TextView tvCancel, TextView tvDestroy) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonStatus = commonStatus;
        this.tvCancel = tvCancel;
        this.tvDestroy = tvDestroy;
    }
}
