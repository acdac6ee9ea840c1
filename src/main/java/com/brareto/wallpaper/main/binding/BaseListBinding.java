/*
 * Base for the material index binding that keeps its single RecyclerView as a final field, passed
 * in by the subclass from slot 1 of its mapped views.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the material index screen's list.
 */
public abstract class BaseListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView listView;

    protected BaseListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
}
