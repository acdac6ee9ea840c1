/*
 * Holds typed references to the views of an image chooser screen: a back image, a select-all text,
 * two download buttons, a pager and a thumbnail list. The concrete binding finds these views in
 * the inflated tree and passes them to the constructor, which stores them in public final fields
 * so callers reach the views without lookups.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class ChooseImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView checkAllImage;
    @NonNull
    public final Button downloadAllImage;
    @NonNull
    public final Button downloadSelectedImage;
    @NonNull
    public final ViewPager imagePager;
    @NonNull
    public final RecyclerView thumbList;

    /**
     * _localFieldCount is the number of observable slots the data binding base tracks. The views
     * arrive already found and cast, so this constructor only stores them.
     */
    protected ChooseImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backImage, TextView checkAllImage, Button downloadAllImage, Button downloadSelectedImage, ViewPager imagePager, RecyclerView thumbList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.checkAllImage = checkAllImage;
        this.downloadAllImage = downloadAllImage;
        this.downloadSelectedImage = downloadSelectedImage;
        this.imagePager = imagePager;
        this.thumbList = thumbList;
    }

}
