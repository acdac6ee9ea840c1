/*
 * Binds the history list layout, which has ids but no variables. The constructor maps a five-slot
 * array, with the root FrameLayout at 0 and the refresh layout, history list, empty view and login
 * text at 1 to 4, keeps them in public final fields and tags the root with this binding. The only
 * state is a dirty flag that invalidateAll sets and executeBindings clears without touching any
 * view.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * History list layout with ids only: the refreshable list and the empty view with its login link.
 */
public class FragmentHistoryListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    private final FrameLayout rootLayout;

    /**
     * All bits set at first; the constructor's invalidateAll leaves just 0x1 and schedules the
     * pass that clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.rvHistory, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.tvLogin, 4);
    }

    public FragmentHistoryListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentHistoryListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.refreshLayout = (SmartRefreshLayout) bindings[1];
        this.rvHistory = (RecyclerView) bindings[2];
        this.emptyView = (LinearLayout) bindings[3];
        this.tvLogin = (TextView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout's tag on the root so setRootTag can put this binding in its place.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use, so a flag set on another thread is seen.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, since the local field count is 0, so no change can mark
        // this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
