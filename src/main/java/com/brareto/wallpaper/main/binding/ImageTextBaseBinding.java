package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the item text and need-VIP image views, assigned once from the subclass constructor.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ImageView needVipImage;
    public final TextView itemText;
    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView needVipImage, TextView itemText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.needVipImage = needVipImage;
        this.itemText = itemText;
    }
}
