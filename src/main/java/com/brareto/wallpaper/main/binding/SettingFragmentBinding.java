/*
 * Declares the views of the settings screen as public final fields, plus two nullable view models,
 * SettingViewModel and MineViewModel, that the layout binds to. The generated subclass locates
 * these fourteen views and passes them through the constructor in its fixed parameter order. It
 * also implements the two setters to store a model and schedule a rebind.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.vm.MineViewModel;
import com.brareto.wallpaper.main.vm.SettingViewModel;

public abstract class SettingFragmentBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout adviceLayout;

    @NonNull
    public final TextView versionText;

    @NonNull
    public final Button renewButton;

    @NonNull
    public final TextView delAccountText;

    @NonNull
    public final SwitchCompat personalizedSwitch;

    @NonNull
    public final LinearLayout privacyLayout;

    @NonNull
    public final TextView loginText;

    @NonNull
    public final TextView logoutText;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView vipEndText;

    @NonNull
    public final TextView myVipTitleText;

    @NonNull
    public final TextView mineIdText;

    @NonNull
    public final LinearLayout userProtocolLayout;

    @NonNull
    public final CardView vipCard;

    /**
     * Supplies the version text, VIP info, login info and personalized-switch LiveData that the
     * subclass observes.
     */
    @Bindable
    protected SettingViewModel settingViewModel;

    /**
     * The subclass uses it only to format the VIP end date, so it can be set independently of
     * settingViewModel.
     */
    @Bindable
    protected MineViewModel mineViewModel;

    protected SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout adviceLayout, TextView versionText, Button renewButton
            , TextView delAccountText, SwitchCompat personalizedSwitch, LinearLayout privacyLayout
            , TextView loginText, TextView logoutText, TextView tvName
            , TextView vipEndText, TextView myVipTitleText, TextView mineIdText
            , LinearLayout userProtocolLayout, CardView vipCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adviceLayout = adviceLayout;
        this.versionText = versionText;
        this.renewButton = renewButton;
        this.delAccountText = delAccountText;
        this.personalizedSwitch = personalizedSwitch;
        this.privacyLayout = privacyLayout;
        this.loginText = loginText;
        this.logoutText = logoutText;
        this.tvName = tvName;
        this.vipEndText = vipEndText;
        this.myVipTitleText = myVipTitleText;
        this.mineIdText = mineIdText;
        this.userProtocolLayout = userProtocolLayout;
        this.vipCard = vipCard;
    }

    /**
     * The two setters may be called in either order, and each marks its own dirty bit. A model
     * that is still null at binding time leaves its views at null text, unchecked or non-VIP
     * defaults.
     */
    public abstract void setSettingViewModel(@Nullable SettingViewModel settingViewModel);

    public abstract void setMineViewModel(@Nullable MineViewModel mineViewModel);
}
