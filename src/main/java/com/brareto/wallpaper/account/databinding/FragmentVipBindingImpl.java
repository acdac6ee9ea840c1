/*
 * Binds the VIP screen to a VipViewModel: it observes the model's login info, pay way and VIP info
 * LiveData and, in executeBindings, recomputes only the view properties whose sources changed.
 * Dirty bits in mDirtyFlags tie this together: the change handlers set one bit per observed
 * source, setViewModel and invalidateAll set bits that reach every section, and executeBindings
 * snapshots and clears the flags, then tests them against masks. The included title bar binding is
 * carried along, with lifecycle owner, invalidation, pending checks and binding passes forwarded
 * to it.
 */
package com.brareto.wallpaper.account.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.wallpaper.account.BR;
import com.brareto.wallpaper.account.vm.VipViewModel;
import com.brareto.wallpaper.common.R;
import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP;
import com.brareto.wallpaper.common.provider.account.VipInfo;

public class FragmentVipBindingImpl extends FragmentVipBinding {
  /**
   * Eighteen slots; slot 0, the root, contains the common_layout_titlebar include, whose binding
   * lands in slot 9.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);
  static {
    sIncludes.setIncludes(0, new String[] {"common_layout_titlebar"},new int[] {9},new int[] {R.layout.common_layout_titlebar});
  }

  /**
   * Ids for views with no bound properties, at slots 10 to 17; slots 1 to 8 hold the views whose
   * properties executeBindings sets.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(com.brareto.wallpaper.account.R.id.vipLayout, 10);
    sViewsWithIds.put(com.brareto.wallpaper.account.R.id.tvTitle, 11);
    sViewsWithIds.put(com.brareto.wallpaper.account.R.id.rv_vip, 12);
    sViewsWithIds.put(com.brareto.wallpaper.account.R.id.noEnoughLayout, 13);
    sViewsWithIds.put(com.brareto.wallpaper.account.R.id.tvVipContentTitle, 14);
    sViewsWithIds.put(com.brareto.wallpaper.account.R.id.ivDesc, 15);
    sViewsWithIds.put(com.brareto.wallpaper.account.R.id.tv_pay, 16);
    sViewsWithIds.put(com.brareto.wallpaper.account.R.id.protocol, 17);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Unnamed views driven only by executeBindings: slot 1 gets the VIP background, slot 3 the VIP
   * logo, and slots 6 and 8 the two check images of the pay choice.
   */
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  private final android.widget.ImageView mboundView3;
  private final android.widget.ImageView mboundView6;
  private final android.widget.ImageView mboundView8;

  // long field to indicate when bindings are dirty
  private long mDirtyFlags = -1;

  public FragmentVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The slot count matches the includes table and the id map above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private FragmentVipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observed local fields: id 0 for the title bar and ids 1 to 3 for the
    // three LiveData sources registered in executeBindings.
    super(bindingComponent, root, 4
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[17]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (com.brareto.wallpaper.common.binding.HeaderBarBinding) bindings[9]
        , (com.noober.background.view.BLTextView) bindings[16]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[10]
        , (android.widget.LinearLayout) bindings[5]
        );
    // Clearing the tag on each bound view drops the layout tag that mapping used to find it.
    this.llPayTypeFirst.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (android.widget.ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (android.widget.ImageView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView8 = (android.widget.ImageView) bindings[8];
    this.mboundView8.setTag(null);
    // Registers the title bar binding as a child, so its changes arrive here as local field 0.
    setContainedBinding(titleBarBinding);
    this.tvVipEndDate.setTag(null);
    this.tvUserTitle.setTag(null);
    this.llPayTypeSecond.setTag(null);

    // Stores this binding on the root, then invalidateAll marks every section dirty and requests
    // the first pass.
    setRootTag(root);
    // batch finished
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // Works on a snapshot: the flags are copied and cleared under the lock, so a change that
    // arrives during this pass sets fresh bits and causes another pass instead of being lost.
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Each local starts at null, false or 0, and that default is what the views receive when the
    // model or a LiveData value is absent.
    VipViewModel viewModel = mViewModel;
    String viewModelUserInfoGetIdWithTitle = null;
    Drawable llPayTypeFirstBackground = null;
    Drawable mboundView6Drawable = null;
    Drawable mboundView8Drawable = null;
    Drawable llPayTypeSecondBackground = null;
    Drawable mboundView1Background = null;
    Drawable mboundView3Drawable = null;
    int tvUserTitleTextColor = 0;
    int tvVipEndDateTextColor = 0;
    String vipEndDateText = null;

    // Bits: 0x1 title bar, 0x2 login info, 0x4 pay way, 0x8 VIP info, 0x10 view model set, 0x20
    // full invalidation. 0x3e is every bit except the title bar's, so a title bar change alone
    // skips all three sections and reaches only the final executeBindingsOn call.
    if ((dirtyFlags & 0x3eL) != 0) {
        // 0x32 is login info, view model or invalidation; for example a login info change leaves
        // only 0x2, and 0x2 & 0x32 is nonzero while 0x2 & 0x34 and 0x2 & 0x38 are zero, so only
        // this section runs.
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData<LoginInfoRESP> viewModelLoginInfo = null;
            if (viewModel != null) {
                // read viewModel.loginInfo
                viewModelLoginInfo = viewModel.getLoginInfo();
            }
            // Observes the LiveData as local field 1, so a new value calls onChangeLoginInfo; with
            // a null model this passes null and nothing is observed at that id.
            updateLiveDataRegistration(1, viewModelLoginInfo);

            LoginInfoRESP loginInfo = null;
            if (viewModelLoginInfo != null) {
                // read viewModel.loginInfo.getValue()
                loginInfo = viewModelLoginInfo.getValue();
            }

            // With no value, the user title text stays null.
            if (loginInfo != null) {
                viewModelUserInfoGetIdWithTitle = loginInfo.getIdWithTitle();
            }
        }
        // 0x34 covers pay way, view model and invalidation.
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<Boolean> viewModelIsPayWay = null;
            if (viewModel != null) {
                // read viewModel.isPayWay
                viewModelIsPayWay = viewModel.getUseWechatPay();
            }
            // Local field 2, handled by onChangeIsPayWay.
            updateLiveDataRegistration(2, viewModelIsPayWay);

            // safeUnbox turns a missing LiveData or a null value into false, so the false branch
            // of each ternary below applies.
            boolean useWechatPay = ViewDataBinding.safeUnbox(viewModelIsPayWay != null ? viewModelIsPayWay.getValue() : null);
            if((dirtyFlags & 0x34L) != 0) {
                if(useWechatPay) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
            }

            // The two images and two backgrounds always take opposite states: when true, slot 6
            // shows checked and llPayTypeFirst gets the solid background while slot 8 shows
            // nocheck and llPayTypeSecond gets the stroke one; when false, each pair swaps.
            mboundView8Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView8.getContext(), useWechatPay ? com.brareto.wallpaper.account.R.drawable.nocheck : com.brareto.wallpaper.account.R.drawable.checked);
            mboundView6Drawable = useWechatPay
                ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), com.brareto.wallpaper.account.R.drawable.checked)
                : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView6.getContext(), com.brareto.wallpaper.account.R.drawable.nocheck);
            llPayTypeFirstBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(llPayTypeFirst.getContext(), useWechatPay ? com.brareto.wallpaper.account.R.drawable.account_vip_bg_solid_pay_type : com.brareto.wallpaper.account.R.drawable.account_vip_bg_stroke_pay_type);
            llPayTypeSecondBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(llPayTypeSecond.getContext(), useWechatPay ? com.brareto.wallpaper.account.R.drawable.account_vip_bg_stroke_pay_type : com.brareto.wallpaper.account.R.drawable.account_vip_bg_solid_pay_type);
        }
        // 0x38 covers VIP info, view model and invalidation.
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData<VipInfo> viewModelVipInfo = null;
            if (viewModel != null) {
                // read viewModel.vipInfo
                viewModelVipInfo = viewModel.getVipInfo();
            }
            // Local field 3, handled by onChangeVipInfo.
            updateLiveDataRegistration(3, viewModelVipInfo);

            VipInfo vipInfo = null;
            if (viewModelVipInfo != null) {
                // read viewModel.vipInfo.getValue()
                vipInfo = viewModelVipInfo.getValue();
            }

            // isVip is called even with a null VipInfo as long as the model exists; without a
            // model the screen is drawn as non-VIP.
            boolean viewModelIsVip = false;
            if (viewModel != null) {
                // read viewModel.isVip(vipInfo)
                viewModelIsVip = viewModel.isVip(vipInfo);
            }
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelIsVip) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }

            VipInfo.UserUnionInfo viewModelVipInfoUserUnionInfo = null;
            if (vipInfo != null) {
                // read viewModel.vipInfo.getValue().userUnionInfo
                viewModelVipInfoUserUnionInfo = vipInfo.getUserUnionInfo();
            }

            // A non-VIP result gives a null drawable, which clears the background of slot 1
            // instead of keeping the previous one.
            mboundView1Background = viewModelIsVip ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), com.brareto.wallpaper.account.R.drawable.account_vip_is_vip_bg) : null;
            // Both text colours follow the same test: white for VIP and account_defaultTextColor
            // otherwise.
            tvUserTitleTextColor = viewModelIsVip
                ? ViewDataBinding.getColorFromResource(tvUserTitle, android.R.color.white)
                : ViewDataBinding.getColorFromResource(tvUserTitle, com.brareto.wallpaper.account.R.color.account_defaultTextColor);
            mboundView3Drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView3.getContext(), viewModelIsVip ? com.brareto.wallpaper.account.R.drawable.account_icon_setting_vip_logo_1 : com.brareto.wallpaper.account.R.drawable.account_icon_setting_vip_logo_2);
            tvVipEndDateTextColor = viewModelIsVip
                ? ViewDataBinding.getColorFromResource(tvVipEndDate, android.R.color.white)
                : ViewDataBinding.getColorFromResource(tvVipEndDate, com.brareto.wallpaper.account.R.color.account_defaultTextColor);

            // read vipInfo.userUnionInfo != null ? vipInfo.userUnionInfo.vipEndDate : 0
            long vipInfoUnionInfoVipEndDate = viewModelVipInfoUserUnionInfo != null ? viewModelVipInfoUserUnionInfo.getVipEndDate() : 0L;
            // formatVipExpiry turns that long into the shown text; with no model the text stays
            // null.
            if (viewModel != null) {
                vipEndDateText = viewModel.formatVipExpiry(vipInfoUnionInfoVipEndDate);
            }
        }
    }

    // Views are written only after all values are computed, each group under the same mask that
    // computed it, so groups that were not dirty keep their last values.
    if ((dirtyFlags & 0x34L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llPayTypeFirst, llPayTypeFirstBackground);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, mboundView6Drawable);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView8, mboundView8Drawable);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.llPayTypeSecond, llPayTypeSecondBackground);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1Background);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, mboundView3Drawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVipEndDate, vipEndDateText);
        this.tvVipEndDate.setTextColor(tvVipEndDateTextColor);
        this.tvUserTitle.setTextColor(tvUserTitleTextColor);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserTitle, viewModelUserInfoGetIdWithTitle);
    }
    // Lets the included title bar run its own pending bindings on every pass.
    ViewDataBinding.executeBindingsOn(titleBarBinding);
  }

    /**
     * Forwarded so the included title bar observes its LiveData with the same owner as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets 0x10, which falls in all three masks, so the next pass rereads and re-registers every
     * LiveData from the new model; requestRebind schedules that pass.
     */
    @Override
    public void setViewModel(com.brareto.wallpaper.account.vm.VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

  /**
   * Accepts only BR.viewModel and casts the value to VipViewModel; any other id returns false and
   * changes nothing.
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.brareto.wallpaper.account.vm.VipViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * True if this binding has dirty bits or the included title bar has pending work.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  /**
   * Assigns 0x20 rather than OR-ing it in; because every mask includes 0x20, the next pass
   * rebuilds all three sections, and the title bar is invalidated on its own.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
        titleBarBinding.invalidateAll();
    requestRebind();
  }

  /**
   * Routes a change from observed local field 0 to 3 to its handler; a true return has the base
   * class schedule a pass, and an unknown id returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTitleBar((HeaderBarBinding) object, fieldId);
        case 1 :
            return onChangeLoginInfo((MutableLiveData<LoginInfoRESP>) object, fieldId);
        case 2 :
            return onChangeIsPayWay((MutableLiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeVipInfo((MutableLiveData<VipInfo>) object, fieldId);
    }
    return false;
  }
  /**
   * Sets 0x1, which no section mask tests, so its only effect is that a pass gets scheduled.
   */
  private boolean onChangeTitleBar(HeaderBarBinding TitleBar, int fieldId) {
    // Only a change of the whole value (BR._all) marks a section dirty; any other field id is
    // ignored.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  /**
   * Sets 0x2, the login info bit tested by mask 0x32.
   */
  private boolean onChangeLoginInfo(MutableLiveData<LoginInfoRESP> LoginInfo, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  /**
   * Sets 0x4, the pay way bit tested by mask 0x34.
   */
  private boolean onChangeIsPayWay(MutableLiveData<Boolean> IsPayWay, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  /**
   * Sets 0x8, the VIP info bit tested by mask 0x38.
   */
  private boolean onChangeVipInfo(MutableLiveData<VipInfo> VipInfo, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
}
