/*
 * Holds the VIP button image, the XTabLayout tab strip and the ScrollableViewPager of a tabbed
 * pager layout as public final fields. The concrete binding supplies them already found and cast,
 * and nothing here links the tabs to the pager.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.androidkun.xtablayout.XTabLayout;
import com.brareto.ui.widget.ScrollableViewPager;

public abstract class TabPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView vipButton;
    @NonNull
    public final XTabLayout tabLayout;
    @NonNull
    public final ScrollableViewPager viewPager;

    protected TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView vipButton, XTabLayout tabLayout, ScrollableViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vipButton = vipButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
