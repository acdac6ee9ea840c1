/*
 * Holds typed references to the views of one wallpaper item: itemImage, the needVipImage marker,
 * the rlBg ConstraintLayout and the nameText label. They are assigned once in the constructor
 * after the superclass sets up the root and its observed-field slots.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WallpaperItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final ImageView needVipImage;

    @NonNull
    public final ConstraintLayout rlBg;

    @NonNull
    public final TextView nameText;

    protected WallpaperItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView itemImage, ImageView needVipImage
            , ConstraintLayout rlBg, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.needVipImage = needVipImage;
        this.rlBg = rlBg;
        this.nameText = nameText;
    }
}
