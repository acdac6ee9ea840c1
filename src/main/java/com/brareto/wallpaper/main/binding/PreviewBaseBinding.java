/*
 * Keeps typed references to a preview layout's bottomLayout container, fuzzyImage ImageView and
 * ViewPager. The concrete binding finds and casts these views, and this constructor only stores
 * them in public final fields.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PreviewBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final ImageView fuzzyImage;
    @NonNull
    public final ViewPager viewPager;

    protected PreviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, ImageView fuzzyImage, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.fuzzyImage = fuzzyImage;
        this.viewPager = viewPager;
    }

}
