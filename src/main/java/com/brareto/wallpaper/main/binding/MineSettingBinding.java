/*
 * Abstract base for the me screen binding that holds five views as final fields and two nullable
 * view models. The setters are abstract, and the getters return the protected fields, which are
 * null unless a subclass sets them.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.vm.MineViewModel;
import com.brareto.wallpaper.main.vm.SettingViewModel;
import com.github.florent37.shapeofview.shapes.RoundRectView;

/**
 * Holds the me screen's content layout, settings button, VIP button text, id text and VIP layout; the texts follow the setting and mine view models.
 */
public abstract class MineSettingBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentLayout;

    @NonNull
    public final ImageView settings;

    @NonNull
    public final TextView vipButton;

    @NonNull
    public final TextView idText;

    @NonNull
    public final RoundRectView vipLayout;

    /**
     * Null until a subclass assigns it; callers of the getter must handle null.
     */
    @Nullable
    protected SettingViewModel settingViewModel;

    @Nullable
    protected MineViewModel mineViewModel;

    /**
     * Views are assigned in argument order, so a subclass must pass content layout, settings, VIP
     * button, id text, then VIP layout.
     */
    protected MineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentLayout, ImageView settings, TextView vipButton, TextView idText, RoundRectView vipLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.settings = settings;
        this.vipButton = vipButton;
        this.idText = idText;
        this.vipLayout = vipLayout;
    }

    /**
     * Abstract, so how a new model is stored and what rebind it triggers is up to the concrete
     * binding.
     */
    public abstract void setSettingViewModel(@Nullable SettingViewModel settingViewModel);

    @Nullable
    public SettingViewModel getSettingViewModel() {
        return settingViewModel;
    }

    public abstract void setMineViewModel(@Nullable MineViewModel mineViewModel);

    @Nullable
    public MineViewModel getMineViewModel() {
        return mineViewModel;
    }
}
