/*
 * Holds the back image and the RecyclerView grid of a grid screen as public final fields, filled
 * by the concrete binding after it has found the views in the inflated layout.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GridBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final RecyclerView gridView;

    protected GridBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, RecyclerView gridView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.gridView = gridView;
    }

}
