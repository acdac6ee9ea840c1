/*
 * Declares the views of the preview screen as public final fields, plus a nullable
 * PreviewViewModel that the layout binds to. The generated subclass locates every view, including
 * the nested title bar binding, and passes them through this constructor in one fixed order.
 * Callers supply the view model only through setPreviewViewModel, which the subclass implements to
 * store it and schedule a rebind.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.main.vm.PreviewViewModel;
import com.youth.banner.Banner;

public abstract class PreviewActivityBinding extends ViewDataBinding {

    @NonNull
    public final Banner banner;

    @NonNull
    public final LinearLayout descriptionLayout;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final SwitchCompat switchView;

    /**
     * A nested binding for the included title bar layout, not a View. Its pending bindings are run
     * from the parent's executeBindings.
     */
    @NonNull
    public final HeaderBarBinding titleBar;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDescriptionTitle;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvMarkTitle;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTaskIdTitle;

    @Bindable
    protected PreviewViewModel viewModel;

    protected PreviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Banner banner, LinearLayout descriptionLayout
            , ImageView ivCopy, TextView descriptionText, SwitchCompat switchView
            , HeaderBarBinding titleBar, TextView tvDesc, TextView tvDescriptionTitle
            , TextView tvId, TextView tvMarkTitle, TextView tvRetry
            , TextView tvSave, TextView tvTaskIdTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.descriptionLayout = descriptionLayout;
        this.ivCopy = ivCopy;
        this.descriptionText = descriptionText;
        this.switchView = switchView;
        this.titleBar = titleBar;
        this.tvDesc = tvDesc;
        this.tvDescriptionTitle = tvDescriptionTitle;
        this.tvId = tvId;
        this.tvMarkTitle = tvMarkTitle;
        this.tvRetry = tvRetry;
        this.tvSave = tvSave;
        this.tvTaskIdTitle = tvTaskIdTitle;
    }

    public abstract void setPreviewViewModel(@Nullable PreviewViewModel viewModel);

}
