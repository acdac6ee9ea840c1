/*
 * Base for the avatar introduction binding that keeps its back button, confirm button and grid
 * list as final fields, assigned once from the subclass's mapped slots.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the avatar introduction screen's back button, its grid and its confirm button.
 */
public abstract class BaseGridBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button confirm;

    @NonNull
    public final RecyclerView gridList;

    /**
     * The subclass passes slots 1, 3 and 2 here, so argument order, not slot order, decides which
     * view lands in which field.
     */
    protected BaseGridBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, Button confirm, RecyclerView gridList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.confirm = confirm;
        this.gridList = gridList;
    }
}
