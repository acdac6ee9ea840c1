/*
 * Base for the main screen binding, exposing the add-task image, the bottom radio group, its two
 * radio buttons and the view pager as public final fields. The constructor assigns each of them
 * once from views the subclass has located.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.brareto.ui.widget.ScrollableViewPager;

public abstract class MainBaseBinding extends ViewDataBinding {

    public final ImageView addTask;
    public final RadioGroup bottomGroup;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final ScrollableViewPager viewPager;
    protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView addTask, RadioGroup bottomGroup, RadioButton firstRadio,
        RadioButton secondRadio, ScrollableViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTask = addTask;
        this.bottomGroup = bottomGroup;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.viewPager = viewPager;
    }
}
