/*
 * Binds the mine/settings screen to two view models: SettingViewModel provides four LiveData
 * sources, each observed in its own slot, and MineViewModel formats the VIP end date. Setters,
 * LiveData changes and invalidateAll only OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, recomputes each group of values
 * whose mask matches, and writes only the views gated by that same mask. Skipped groups fall back
 * to null or false, but those defaults never reach a view, because each write uses its
 * computation's mask.
 */
package com.brareto.wallpaper.main.binding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.architecture.extens.ViewExtensions;
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP;
import com.brareto.wallpaper.common.provider.account.VipInfo;
import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.vm.MineViewModel;
import com.brareto.wallpaper.main.vm.SettingViewModel;

/**
 * Binds the mine/settings screen. Dirty bits: 0x1 version text, 0x2 VIP info, 0x4 login info, 0x8
 * personalized switch (LiveData slots 0 to 3), 0x10 new SettingViewModel, 0x20 new MineViewModel,
 * 0x40 full invalidation.
 */
@SuppressWarnings("unchecked")
public class SettingFragmentBindingImpl extends SettingFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views carry no expressions and are found by id into slots 13 to 17. Slots 1 to 12
        // are the views written during binding and slot 0 is the ScrollView root, which gives the
        // array size of 18.
        sViewsWithIds.put(R.id.tvName, 13);
        sViewsWithIds.put(R.id.vipLayout, 14);
        sViewsWithIds.put(R.id.privacyProtocol, 15);
        sViewsWithIds.put(R.id.userProtocol, 16);
        sViewsWithIds.put(R.id.advice, 17);
    }

    /**
     * Bound views that have no public field in the base class, kept privately so that
     * executeBindings can set them.
     */
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ImageView vipLogoImage;
    @NonNull
    private final LinearLayout vipRow;
    @NonNull
    private final View vipDivider;

    private long mDirtyFlags = -1L;

    public SettingFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots: 0 version text, 1 VIP info, 2 login info and 3
        // personalized switch, matching onFieldChange.
        super(bindingComponent, root, 4
            , (LinearLayout) bindings[17]
            , (TextView) bindings[8]
            , (Button) bindings[4]
            , (TextView) bindings[12]
            , (SwitchCompat) bindings[9]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[16]
            , (CardView) bindings[14]
        );
        this.versionText.setTag(null);
        this.renewButton.setTag(null);
        this.delAccountText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.vipLogoImage = (ImageView) bindings[2];
        this.vipLogoImage.setTag(null);
        this.vipRow = (LinearLayout) bindings[5];
        this.vipRow.setTag(null);
        this.vipDivider = (View) bindings[7];
        this.vipDivider.setTag(null);
        this.personalizedSwitch.setTag(null);
        this.loginText.setTag(null);
        this.logoutText.setTag(null);
        this.vipEndText.setTag(null);
        this.myVipTitleText.setTag(null);
        this.mineIdText.setTag(null);
        setRootTag(root);
        // Sets only the full-invalidation bit 0x40, which every group mask includes, so the first
        // pass computes and writes all bound views.
        invalidateAll();
    }

    private boolean onChangeVersionText(MutableLiveData<String> data, int fieldId) {
        // LiveData changes arrive as BR._all, and other field ids are ignored. Slot n sets bit 1
        // << n; for example slot 3 (personalized switch) sets 0x8.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePersonalizedData(MutableLiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoginInfo(MutableLiveData<LoginInfoRESP> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeVipInfo(MutableLiveData<VipInfo> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than OR-ing them, which is enough because 0x40
            // alone selects every group.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.settingViewModel == variableId) {
            setSettingViewModel((SettingViewModel) variable);
        }
        else if (BR.mineViewModel == variableId) {
            setMineViewModel((MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass, since invalidateAll leaves 0x40 set; any
        // later setter or LiveData bit makes it true again.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setSettingViewModel(@Nullable SettingViewModel settingViewModel) {
        this.settingViewModel = settingViewModel;
        synchronized (this) {
            // Bit 0x10 is in every group mask, so a new settingViewModel re-registers all four
            // LiveData slots and rewrites every bound view, including the end date.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.settingViewModel);
        super.requestRebind();
    }
    public void setMineViewModel(@Nullable MineViewModel mineViewModel) {
        this.mineViewModel = mineViewModel;
        synchronized (this) {
            // Bit 0x20 falls only in the 0x72 mask. For example, a dirty value of 0x20 reads the
            // VIP info again for its end date, skips the logo, button and title (0x52), and
            // rewrites only vipEndText.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mineViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SettingViewModel settingViewModel = this.settingViewModel;
        MineViewModel mineViewModel = this.mineViewModel;
        String versionValue;
        long vipEndDate;
        Drawable vipLogo;
        String renewText;
        String vipTitleText;
        String userId;
        boolean loggedIn;
        boolean loggedOut;
        boolean personalized;
        // 0x7f covers bits 0x1 through 0x40; when none of these is set, every value keeps its
        // default and no view in these groups is written.
        if ((0x7fL & dirtyFlags) != 0L) {
            // 0x51 = version text LiveData, new SettingViewModel or full invalidation.
            if ((dirtyFlags & 0x51L) != 0L) {
                LiveData versionData;
                if (settingViewModel != null) {
                    versionData = settingViewModel.getVersionText();
                } else {
                    versionData = null;
                }
                updateLiveDataRegistration(0, versionData);
                if (versionData != null) {
                    // versionValue stays null when the model or its LiveData is null, and setText
                    // then writes null to versionText.
                    versionValue = (String) versionData.getValue();
                } else {
                    versionValue = null;
                }
            } else {
                versionValue = null;
            }
            // 0x72 adds the MineViewModel bit to the VIP group because the end date needs the VIP
            // info even when only the formatter changed.
            if ((dirtyFlags & 0x72L) != 0L) {
                LiveData vipInfoData;
                if (settingViewModel != null) {
                    vipInfoData = settingViewModel.getVipInfo();
                } else {
                    vipInfoData = null;
                }
                // Slot 1 now follows the current VIP LiveData, or is released when
                // settingViewModel is null, so later VIP changes reach onChangeVipInfo and set
                // 0x2.
                updateLiveDataRegistration(1, vipInfoData);
                VipInfo vipInfo;
                if (vipInfoData != null) {
                    vipInfo = (VipInfo) vipInfoData.getValue();
                } else {
                    vipInfo = null;
                }
                VipInfo.UserUnionInfo userUnionInfo;
                if (vipInfo != null) {
                    userUnionInfo = vipInfo.getUserUnionInfo();
                } else {
                    userUnionInfo = null;
                }
                // With no VIP info or no union info, the end date is 0, and that 0 is still passed
                // to formatExpireTime.
                vipEndDate = userUnionInfo != null ? userUnionInfo.getVipEndDate() : 0L;
                // The logo, button text and title depend only on the VIP state, so they are
                // computed under 0x52, which leaves out the MineViewModel bit 0x20.
                long vipDirtyFlags = dirtyFlags & 0x52L;
                if (vipDirtyFlags != 0L) {
                    boolean isVip;
                    if (settingViewModel != null) {
                        // isVip receives the unwrapped VipInfo, which may be null. With no
                        // settingViewModel, the screen shows the non-VIP logo, the join button
                        // text and the not-VIP title.
                        isVip = settingViewModel.isVip(vipInfo);
                    } else {
                        isVip = false;
                    }
                    if (vipDirtyFlags != 0L) {
                        if (isVip) {
                            dirtyFlags = dirtyFlags | 0x100L | 0x400L | 0x1000L;
                        } else {
                            dirtyFlags = dirtyFlags | 0x80L | 0x200L | 0x800L;
                        }
                    }
                    vipLogo = AppCompatResources.getDrawable(vipLogoImage.getContext(),
                            isVip ? R.drawable.main_icon_setting_vip_logo_1 : R.drawable.main_icon_setting_vip_logo_2);
                    renewText = renewButton.getResources()
                            .getString(isVip ? R.string.main_mineRenewalVipBtn : R.string.main_mineJoinVipBtn);
                    Resources resources;
                    int vipTitleId;
                    if (isVip) {
                        resources = myVipTitleText.getResources();
                        vipTitleId = R.string.main_setting_myVip;
                    } else {
                        resources = myVipTitleText.getResources();
                        vipTitleId = R.string.main_setting_notVip;
                    }
                    vipTitleText = resources.getString(vipTitleId);
                } else {
                    vipLogo = null;
                    vipTitleText = null;
                    renewText = null;
                }
            } else {
                vipEndDate = 0L;
                vipLogo = null;
                vipTitleText = null;
                renewText = null;
            }
            // For example, a login LiveData change alone (0x4) runs only this group and its
            // writes. With a null value, userId is null and only loginText among the toggled views
            // is made visible.
            if ((dirtyFlags & 0x54L) != 0L) {
                LiveData loginInfoData;
                if (settingViewModel != null) {
                    loginInfoData = settingViewModel.getLoginInfo();
                } else {
                    loginInfoData = null;
                }
                updateLiveDataRegistration(2, loginInfoData);
                LoginInfoRESP loginInfo;
                if (loginInfoData != null) {
                    loginInfo = (LoginInfoRESP) loginInfoData.getValue();
                } else {
                    loginInfo = null;
                }
                // loggedIn and loggedOut are exact opposites here; both stay false only when this
                // group is skipped, and then no visibility is written.
                userId = loginInfo != null ? loginInfo.getId() : null;
                loggedIn = loginInfo != null;
                loggedOut = loginInfo == null;
            } else {
                userId = null;
                loggedIn = false;
                loggedOut = false;
            }
            if ((dirtyFlags & 0x58L) != 0L) {
                LiveData personalizedData;
                if (settingViewModel != null) {
                    personalizedData = settingViewModel.getPersonalizedEnabled();
                } else {
                    personalizedData = null;
                }
                // Slot 3 tracks the personalized LiveData. A null LiveData or null value unboxes
                // to false, leaving the switch unchecked.
                updateLiveDataRegistration(3, personalizedData);
                personalized = safeUnbox(personalizedData != null ? (Boolean) personalizedData.getValue() : null);
            } else {
                personalized = false;
            }
        } else {
            vipEndDate = 0L;
            personalized = false;
            versionValue = null;
            vipLogo = null;
            vipTitleText = null;
            userId = null;
            renewText = null;
            loggedIn = false;
            loggedOut = false;
        }
        long vipDateDirtyFlags = dirtyFlags & 0x72L;
        // Formatting runs after the settingViewModel groups and uses the same 0x72 mask as the VIP
        // read. With no mineViewModel, the text is null and vipEndText is set to null.
        String vipEndDateText = vipDateDirtyFlags != 0L && mineViewModel != null
                ? mineViewModel.formatExpireTime(Long.valueOf(vipEndDate)) : null;
        if ((dirtyFlags & 0x51L) != 0L) {
            TextViewBindingAdapter.setText(versionText, versionValue);
        }
        // For example, a non-VIP state writes main_icon_setting_vip_logo_2, the join-VIP button
        // text and the not-VIP title in the same pass.
        if ((0x52L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(renewButton, renewText);
            ImageViewBindingAdapter.setImageDrawable(vipLogoImage, vipLogo);
            TextViewBindingAdapter.setText(myVipTitleText, vipTitleText);
        }
        if ((0x54L & dirtyFlags) != 0L) {
            // delAccountText, the VIP row, its divider and logoutText show only when logged in;
            // loginText shows only when logged out.
            ViewExtensions.setVisible(delAccountText, loggedIn);
            ViewExtensions.setVisible(vipRow, loggedIn);
            ViewExtensions.setVisible(vipDivider, loggedIn);
            ViewExtensions.setVisible(loginText, loggedOut);
            ViewExtensions.setVisible(logoutText, loggedIn);
            // mineIdText gets the login id, or null when logged out.
            TextViewBindingAdapter.setText(mineIdText, userId);
        }
        if ((dirtyFlags & 0x58L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(personalizedSwitch, personalized);
        }
        if (vipDateDirtyFlags != 0L) {
            TextViewBindingAdapter.setText(vipEndText, vipEndDateText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts to the LiveData type that executeBindings registered in that slot; an
        // unknown slot returns false and requests nothing.
        switch (localFieldId) {
            case 0:
                return onChangeVersionText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeVipInfo((MutableLiveData<VipInfo>) object, fieldId);
            case 2:
                return onChangeLoginInfo((MutableLiveData<LoginInfoRESP>) object, fieldId);
            case 3:
                return onChangePersonalizedData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

}
