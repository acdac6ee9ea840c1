/*
 * Base binding for the avatar example screen that keeps the back button, the bad and right example
 * lists and the confirm button as final fields, each assigned once in the constructor.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the avatar example screen's back button, its lists of good and bad examples and its confirm button.
 */
public abstract class BaseTwoListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final RecyclerView badList;

    @NonNull
    public final Button confirm;

    @NonNull
    public final RecyclerView rightList;

    /**
     * Both lists share the RecyclerView type, so a subclass that swaps badList and rightList still
     * compiles; only argument order keeps them apart.
     */
    protected BaseTwoListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, RecyclerView badList, Button confirm, RecyclerView rightList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.badList = badList;
        this.confirm = confirm;
        this.rightList = rightList;
    }
}
