/*
 * Builds the VIP purchase screen's binding from its inflated root. The static tables tell
 * mapBindings which array slot each view fills, and the constructor casts those slots into the
 * public fields. The included title bar is registered as a contained binding, and lifecycle owner,
 * invalidation, pending checks and execution are each passed on to it. mDirtyFlags records only
 * whether a rebind is pending, since executeBindings has nothing of its own to set and just
 * rebinds the title bar.
 */
package com.brareto.wallpaper.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.account.BR;
import com.brareto.wallpaper.account.R;
import com.brareto.wallpaper.account.vm.VipViewModel;

/**
 * Binding for account_activity_vip: the shared title bar, the benefits image, the VIP item list,
 * the purchase button and the two agreement links. The view model is only stored; the layout binds
 * no expression.
 */
public class ActivityVipBinding extends ViewDataBinding {

    @NonNull
    public final HeaderBarBinding titleBar;
    @NonNull
    public final ImageView benefitsImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button purchaseButton;
    @NonNull
    public final TextView userAgreementButton;
    @NonNull
    public final TextView privacyPolicyButton;

    @Nullable
    protected VipViewModel mViewModel;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1; the constructor's invalidateAll sets it to 1, and any non-zero value counts as
     * pending.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot 0 is the root, which includes the title bar in slot 1; the ids fill slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"common_layout_titlebar"},
                new int[]{1},
                new int[]{com.brareto.wallpaper.common.R.layout.common_layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.benefitsImage, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.purchaseButton, 4);
        sViewsWithIds.put(R.id.userAgreementButton, 5);
        sViewsWithIds.put(R.id.privacyPolicyButton, 6);
    }

    public ActivityVipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 7 slots following the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityVipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields the base class allots; onFieldChange
        // ignores every change anyway.
        super(bindingComponent, root, 1);
        this.titleBar = (HeaderBarBinding) bindings[1];
        this.benefitsImage = (ImageView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.purchaseButton = (Button) bindings[4];
        this.userAgreementButton = (TextView) bindings[5];
        this.privacyPolicyButton = (TextView) bindings[6];
        ((View) bindings[0]).setTag(null);
        // Lets the title bar's binding be driven through this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Nullable
    public VipViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable VipViewModel viewModel) {
        // Only stored: no flag is set and no rebind requested, since the layout reads nothing from
        // it.
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        // The flags are guarded by this object's monitor, as a rebind can be requested from
        // another thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this binding does not use that variable.
        if (BR.viewModel == variableId) {
            setViewModel((VipViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or the title bar still has work.
        return titleBar.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag first, then rebinds the title bar, the only part with bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleBar);
    }
}
