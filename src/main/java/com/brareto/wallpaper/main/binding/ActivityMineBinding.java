/*
 * Builds the "mine" screen's binding from its inflated root. The static tables tell mapBindings
 * which array slot each view fills, and the constructor casts those slots into the public fields.
 * The included title bar is registered as a contained binding, and lifecycle owner, invalidation,
 * pending checks and execution are each passed on to it. mDirtyFlags records only whether a rebind
 * is pending, because executeBindings sets nothing of its own.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.vm.MineViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for main_activity_mine: the shared title bar, the login and join-VIP buttons and the
 * refreshable result list. The view model is only stored; the layout binds no expression.
 */
public class ActivityMineBinding extends ViewDataBinding {

    @NonNull
    public final HeaderBarBinding titleBar;
    @NonNull
    public final Button btnLogin;
    @NonNull
    public final Button btnJoinVip;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    protected MineViewModel mViewModel;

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
        // Slot 0 is the root, which includes the title bar in slot 1; the ids fill slots 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"common_layout_titlebar"},
                new int[]{1},
                new int[]{com.brareto.wallpaper.common.R.layout.common_layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnLogin, 2);
        sViewsWithIds.put(R.id.btnJoinVip, 3);
        sViewsWithIds.put(R.id.refreshLayout, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public ActivityMineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 6 slots following the two tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields the base class allots; onFieldChange
        // ignores every change anyway.
        super(bindingComponent, root, 1);
        this.titleBar = (HeaderBarBinding) bindings[1];
        this.btnLogin = (Button) bindings[2];
        this.btnJoinVip = (Button) bindings[3];
        this.refreshLayout = (SmartRefreshLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[5];
        ((View) bindings[0]).setTag(null);
        // Lets the title bar's binding be driven through this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Nullable
    public MineViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable MineViewModel viewModel) {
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
            setViewModel((MineViewModel) variable);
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
