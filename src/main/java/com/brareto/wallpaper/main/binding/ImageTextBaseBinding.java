package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds the model image and text views, assigned once from the subclass constructor.
 */
public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ImageView modelImage;
    public final TextView modelText;
    protected ImageTextBaseBinding(Object localFieldId, View root_0, int localFieldId_0,
        ImageView modelImage, TextView modelText) {
        super(localFieldId, root_0, localFieldId_0);
        this.modelImage = modelImage;
        this.modelText = modelText;
    }
}
