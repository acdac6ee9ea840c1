/*
 * Abstract base that a concrete binding extends: its constructor receives the six views already
 * found in the layout and stores them in the public fields. The concrete class implements
 * setActionViewModel, which is expected to fill actionViewModel for the getter to return.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.vm.AvatarSexViewModel;

/**
 * Holds the sex choice screen's back and confirm buttons, its three choice texts and its top layout; the choice follows the action view model.
 */
public abstract class ActionBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button confirm;

    @NonNull
    public final TextView man;

    @NonNull
    public final TextView other;

    @NonNull
    public final FrameLayout topLayout;

    @NonNull
    public final TextView woman;

    /**
     * Null until a subclass's setActionViewModel stores one.
     */
    @Nullable
    protected AvatarSexViewModel actionViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observed local
     * fields.
     */
    protected ActionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView back, Button confirm, TextView man, TextView other, FrameLayout topLayout, TextView woman) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.confirm = confirm;
        this.man = man;
        this.other = other;
        this.topLayout = topLayout;
        this.woman = woman;
    }

    public abstract void setActionViewModel(@Nullable AvatarSexViewModel actionViewModel);

    @Nullable
    public AvatarSexViewModel getActionViewModel() {
        return actionViewModel;
    }
}
