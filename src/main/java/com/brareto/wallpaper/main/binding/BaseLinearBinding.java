/*
 * Base binding for a model item that keeps its image, the layout around it and its name text as
 * final fields, assigned once in the constructor from arguments a subclass supplies.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds one model item's image, its layout and its name.
 */
public abstract class BaseLinearBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivModel;

    @NonNull
    public final LinearLayout llNormalAisle;

    @NonNull
    public final TextView tvModel;

    /**
     * Arguments map to fields in the order given, so a subclass must pass the image, then the
     * layout, then the name text.
     */
    protected BaseLinearBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivModel, LinearLayout llNormalAisle, TextView tvModel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivModel = ivModel;
        this.llNormalAisle = llNormalAisle;
        this.tvModel = tvModel;
    }
}
