/*
 * Binds a settings layout to a SettingViewModel, showing the user id text from the model's login
 * info LiveData and hosting an included title bar binding. Dirty bits are 0x1 title bar, 0x2 login
 * info, 0x4 view model and 0x8 invalidate-all; setViewModel, onFieldChange and invalidateAll set
 * them and request a rebind. executeBindings snapshots and clears the bits and refreshes the user
 * id text when 0x2, 0x4 or 0x8 is set. It then always runs the title bar's bindings last. The
 * lifecycle owner, invalidation and pending checks are also forwarded to the title bar.
 */
package com.brareto.wallpaper.main.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.wallpaper.common.R;
import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP;
import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.vm.SettingViewModel;

@SuppressLint("RestrictedApi")
public class SettingBindingImpl extends SettingBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(13)).setIncludes(1, new String[]{"common_layout_titlebar"}, new int[]{3}, new int[]{R.layout.common_layout_titlebar});
        // The title bar is included inside the view at slot 1, the logout layout, and bound at
        // slot 3. Slot 2 is the tagged user id TextView, so id'd views start at slot 4.
        sViewsWithIds = new SparseIntArray();
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.userIdLayout, 4);
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.copyUserId, 5);
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.clPrivacyPolicyRoot, 6);
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.clUserAgreementRoot, 7);
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.clFeedBackRoot, 8);
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.clVersionRoot, 9);
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_version, 10);
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_loginOut, 11);
        SettingBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_off, 12);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView userIdText;
    private long dirtyFlags;

    public SettingBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 13 is the highest slot (12) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, SettingBindingImpl.sIncludes, SettingBindingImpl.sViewsWithIds));
    }

    private SettingBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Two local fields: 0 for the title bar and 1 for login info. The superclass order is
        // feedback 8, privacy 6, agreement 7, version 9, copy 5, logout 1, title bar 3, tvLoginOut
        // 11, tvOff 12, tvVersion 10, user id row 4.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[9], (ImageView) bindings[5], (LinearLayout) bindings[1], (HeaderBarBinding) bindings[3], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[10], (ConstraintLayout) bindings[4]);
        // -1 is overwritten by invalidateAll's 0x8 at the end of construction.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find the logout layout, the root and
        // the user id text.
        this.logoutLayout.setTag(null);
        (this.rootLayout = (ConstraintLayout) bindings[0]).setTag(null);
        (this.userIdText = (TextView) bindings[2]).setTag(null);
        // Makes this the title bar's containing binding, so its rebind requests route through this
        // binding.
        this.setContainedBinding(this.titleBar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only BR._all sets 0x2, which makes the next pass re-read the login info and refresh the user
     * id text.
     */
    private boolean onChangeViewModelLoginInfo(final MutableLiveData<LoginInfoRESP> viewModelLoginInfo, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 is seen by hasPendingBindings but not by the 0xE mask, since the title bar is
     * rebound on every pass anyway.
     */
    private boolean onChangeTitleBar(final HeaderBarBinding headerBarBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title bar observes its LiveData with the same owner.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable final SettingViewModel viewModel) {
        // The model is read at the next executeBindings; bit 0x4 makes that pass re-read login
        // info from the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes arriving during binding
            // set new bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final SettingViewModel mViewModel = this.mViewModel;
        // 0xE is login info plus view model plus all. Example: a title bar change alone gives 0x1,
        // and 0x1 & 0xE is 0, so the user id text is left alone while the title bar still rebinds
        // at the end.
        final long userIdDirtyFlags = dirtyFlags & 0xE;
        String idWithTitle = null;
        if (userIdDirtyFlags != 0L) {
            LiveData<LoginInfoRESP> liveData = null;
            if (mViewModel != null) {
                liveData = mViewModel.getLoginInfo();
            }
            // Slot 1 is re-registered on each pass, so it follows whichever model is current.
            this.updateLiveDataRegistration(1, liveData);
            LoginInfoRESP loginInfoRESP = null;
            if (liveData != null) {
                loginInfoRESP = liveData.getValue();
            }
            // idWithTitle stays null when the model, LiveData or value is null, and that null is
            // still passed to setText below.
            if (loginInfoRESP != null) {
                idWithTitle = loginInfoRESP.getIdWithTitle();
            }
        }
        if (userIdDirtyFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userIdText, idWithTitle);
        }
        // Runs unconditionally, so the included title bar is brought up to date on every pass.
        executeBindingsOn(this.titleBar);
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Even with no local bits set, this binding is still pending while the title bar has work
        // queued.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside 0xE, so the user id text refreshes. The title bar is invalidated
            // separately because its state is its own.
            this.dirtyFlags = 8L;
        }
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Fields 0 and 1 match the registrations made in executeBindings and for the title bar;
        // any other id reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeTitleBar((HeaderBarBinding) object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelLoginInfo((MutableLiveData<LoginInfoRESP>) object, fieldId);
            }
        }
    }
}
