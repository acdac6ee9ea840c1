/*
 * Base for the big preview binding that keeps the scalable image view and the plain image as final
 * fields, set once by the subclass constructor with a local field count of 0.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.weight.ImageScaleView;

/**
 * Holds the big preview screen's image and its scalable copy.
 */
public abstract class BaseImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageScaleView imageScaleView;

    @NonNull
    public final ImageView ivImg;

    protected BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageScaleView imageScaleView, ImageView ivImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageScaleView = imageScaleView;
        this.ivImg = ivImg;
    }
}
