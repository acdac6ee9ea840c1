/*
 * Base for the avatar wait binding that holds its five views as public final fields, filled once
 * by the subclass constructor from its mapped slots and never reassigned.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the avatar wait screen's back button, loading image, description and hint texts and the link to the product history.
 */
public abstract class BaseDetailBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ImageView loadingImage;

    @NonNull
    public final TextView toMeProductHistory;

    /**
     * The local field count goes to ViewDataBinding and sizes its table of observed fields; the
     * shown subclass passes 0, so nothing is observed.
     */
    protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, TextView descriptionText, TextView hintText, ImageView loadingImage, TextView toMeProductHistory) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.descriptionText = descriptionText;
        this.hintText = hintText;
        this.loadingImage = loadingImage;
        this.toMeProductHistory = toMeProductHistory;
    }
}
