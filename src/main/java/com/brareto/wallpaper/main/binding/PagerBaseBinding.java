/*
 * Exposes the single ScrollableViewPager of a pager layout as a public final field, set once by
 * the concrete binding's constructor.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brareto.ui.widget.ScrollableViewPager;

public abstract class PagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final ScrollableViewPager viewPager;

    protected PagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ScrollableViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager = viewPager;
    }

}
