/*
 * Holds the list preview screen's views: a RecyclerView, four TextViews and the included title
 * bar's own binding. All are assigned once in the constructor after the superclass sets up the
 * root. No bindable variables are declared, so these fields are only references for code that
 * drives the screen.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;

public abstract class PreviewListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HeaderBarBinding titleBar;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvSave;

    protected PreviewListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, HeaderBarBinding titleBar
            , TextView tvDesc, TextView tvDetail, TextView tvRetry, TextView tvSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvDesc = tvDesc;
        this.tvDetail = tvDetail;
        this.tvRetry = tvRetry;
        this.tvSave = tvSave;
    }
}
