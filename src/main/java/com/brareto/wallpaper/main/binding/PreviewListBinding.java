package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;

/**
 * Holds the preview list screen's views and declares no bindable variables. titleBar is the
 * binding of an included layout rather than a view, so its own root and fields are reached through
 * it.
 */
public abstract class PreviewListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final HeaderBarBinding titleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvRetry;

    protected PreviewListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView recyclerView, HeaderBarBinding titleBar
            , TextView tvTitle, TextView tvSubtitle, TextView tvEmpty, TextView tvRetry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvEmpty = tvEmpty;
        this.tvRetry = tvRetry;
    }
}
