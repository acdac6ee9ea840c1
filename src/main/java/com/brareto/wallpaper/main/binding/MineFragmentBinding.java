/*
 * Binds the profile screen to two models: SettingViewModel supplies VIP and login LiveData, and
 * MineViewModel formats the VIP expiry date. Setting either model, or a change in one of the two
 * LiveData objects, sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears the bits, re-registers the LiveData in observer slots 0 and 1, and uses bit masks so it
 * updates only the views fed by what changed: the VIP panel's background, logo and button text,
 * the expiry text, and the id text.
 */
package com.brareto.wallpaper.main.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP;
import com.brareto.wallpaper.common.provider.account.VipInfo;
import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.vm.MineViewModel;
import com.brareto.wallpaper.main.vm.SettingViewModel;

public class MineFragmentBinding extends MineSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Bits: 1 = vip info changed, 2 = login info changed, 4 = setting view model set,
    // 8 = mine view model set, 16 = invalidate all.
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id views fill slots 5 to 7. Slot 0 is the root, slots 1 and 2 are the VIP panel and
        // its logo-and-expiry text, and slots 3 and 4 are tagged TextViews, eight slots in all.
        sViewsWithIds.put(R.id.settings, 5);
        sViewsWithIds.put(R.id.vipLayout, 6);
        sViewsWithIds.put(R.id.contentLayout, 7);
    }

    public MineFragmentBinding(DataBindingComponent bindingObject, View root) {
        this(bindingObject, root, mapBindings(bindingObject, root, 8, sIncludes,
                sViewsWithIds));
    }

    private MineFragmentBinding(DataBindingComponent bindingObject, View root,
            Object[] bindings) {
        // Two observed fields: slot 0 is the VIP info LiveData and slot 1 is the login info
        // LiveData, both registered in executeBindings.
        super(bindingObject, root, 2, (FrameLayout) bindings[7], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (RoundRectView) bindings[6]
        );
        // All bits are set, then invalidateAll narrows them to bit 16, which every mask below
        // includes, so the first pass updates every view.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.vipButton.setTag(null);
        this.idText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.mineViewModel == variableId) {
            setMineViewModel((MineViewModel) variable);
        }
        else if (BR.settingViewModel == variableId) {
            setSettingViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setMineViewModel(MineViewModel MineViewModel) {
        this.mineViewModel = MineViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.mineViewModel);
        super.requestRebind();
    }

    @Override
    public void setSettingViewModel(SettingViewModel SettingViewModel) {
        this.settingViewModel = SettingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.settingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVipInfo((MutableLiveData<VipInfo>) object, fieldId);
            case 1 :
                return onChangeLoginInfo((MutableLiveData<LoginInfoRESP>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVipInfo(MutableLiveData<VipInfo> VipInfo, int fieldId) {
        // Only the whole-object change id marks bit 1; other ids return false.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoginInfo(MutableLiveData<LoginInfoRESP> LoginInfo, int fieldId) {
        // Marks bit 2 on a whole-object login change, and only the 0x16 mask reads that bit.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taken and cleared in one locked step, so a change during this pass schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel settingViewModel = this.settingViewModel;
        MineViewModel mineViewModel = this.mineViewModel;
        long vipEndDate;
        Drawable vipLayoutBackground;
        Drawable vipLogo;
        String vipButtonText;
        String idWithTitle;
        if ((0x1fL & dirtyFlags) != 0) {
            // 0x1d is bits 1, 4, 8 and 16, which is everything except a login change, and it
            // covers every input of the expiry date.
            if ((dirtyFlags & 0x1dL) != 0) {
                LiveData<VipInfo> vipInfoData;
                if (settingViewModel != null) {
                    vipInfoData = settingViewModel.getVipInfo();
                } else {
                    vipInfoData = null;
                }
                boolean isVip = false;
                updateLiveDataRegistration(0, vipInfoData);
                VipInfo vipInfo;
                if (vipInfoData != null) {
                    vipInfo = vipInfoData.getValue();
                } else {
                    vipInfo = null;
                }
                VipInfo.UserUnionInfo userUnionInfo;
                if (vipInfo != null) {
                    userUnionInfo = vipInfo.getUserUnionInfo();
                } else {
                    userUnionInfo = null;
                }
                // Any missing link (model, LiveData value or union info) leaves the end date at 0,
                // which is still passed to formatExpireTime below.
                vipEndDate = userUnionInfo != null ? userUnionInfo.getVipEndDate() : 0L;
                // 0x15 also drops bit 8 because the VIP styling does not use MineViewModel.
                // Example: dirty 8 (only MineViewModel set) passes 0x1d but not 0x15, so the
                // styling is skipped.
                long vipStateFlags = dirtyFlags & 0x15L;
                if (vipStateFlags != 0) {
                    if (settingViewModel != null) {
                        // Without a SettingViewModel, isVip stays false, so the not-VIP
                        // background, logo and join text are chosen.
                        isVip = settingViewModel.isVip(vipInfo);
                    }
                    if (vipStateFlags != 0) {
                        if (isVip) {
                            dirtyFlags |= 0x40L | 0x100L | 0x400L;
                        } else {
                            dirtyFlags |= 0x20L | 0x80L | 0x200L;
                        }
                    }
                    vipLayoutBackground = AppCompatResources.getDrawable(mboundView1.getContext(),
                            isVip ? R.drawable.main_bg_member_renew : R.drawable.account_bg_me_not_vip);
                    vipLogo = isVip
                            ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.main_icon_setting_vip_logo_1)
                            : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.main_icon_setting_vip_logo_2);
                    vipButtonText = vipButton.getResources()
                            .getString(isVip ? R.string.main_mineRenewalVipBtn : R.string.main_mineJoinVipBtn);
                } else {
                    vipLayoutBackground = null;
                    vipLogo = null;
                    vipButtonText = null;
                }
            } else {
                vipEndDate = 0L;
                vipLayoutBackground = null;
                vipLogo = null;
                vipButtonText = null;
            }
            // 0x16 is bits 2, 4 and 16, since the id text depends only on the login LiveData and
            // its owner. Example: dirty 2 skips the VIP block above and only reaches this one.
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData<LoginInfoRESP> loginInfo;
                if (settingViewModel != null) {
                    loginInfo = settingViewModel.getLoginInfo();
                } else {
                    loginInfo = null;
                }
                updateLiveDataRegistration(1, loginInfo);
                LoginInfoRESP loginInfoGetValue;
                if (loginInfo != null) {
                    loginInfoGetValue = loginInfo.getValue();
                } else {
                    loginInfoGetValue = null;
                }
                if (loginInfoGetValue != null) {
                    idWithTitle = loginInfoGetValue.getIdWithTitle();
                } else {
                    idWithTitle = null;
                }
            } else {
                idWithTitle = null;
            }
        } else {
            vipEndDate = 0L;
            idWithTitle = null;
            vipLayoutBackground = null;
            vipLogo = null;
            vipButtonText = null;
        }
        long vipDirtyFlags = 0x1dL & dirtyFlags;
        // Uses the same 0x1d mask as the block that read vipEndDate, so it only formats a freshly
        // read date; a null MineViewModel gives null text.
        String expireTime = vipDirtyFlags != 0 && mineViewModel != null
                ? mineViewModel.formatExpireTime(Long.valueOf(vipEndDate)) : null;
        // Applies the panel background, logo drawable and button text together, under the same
        // 0x15 mask that computed them.
        if ((0x15L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, vipLayoutBackground);
            TextViewBindingAdapter.setDrawableStart(this.mboundView2, vipLogo);
            TextViewBindingAdapter.setText(this.vipButton, vipButtonText);
        }
        if (vipDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, expireTime);
        }
        // The id text becomes null when the model, the login LiveData or its value is missing.
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.idText, idWithTitle);
        }
    }
}
