/*
 * Finds the VIP item views by id (an icon and two text views, with the LinearLayout root in slot
 * 0) and hands them to VipItemBinding. The layout has no variables or observed fields. The
 * constructor starts the dirty flag at -1, then lets invalidateAll replace it with 1 and request a
 * rebind. executeBindings only clears it to 0, and that flag is all hasPendingBindings checks.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.R;

/**
 * Silences lint's restricted-API check for the data-binding calls in this class.
 */
@SuppressLint("RestrictedApi")
public class VipItemBindingImpl extends com.brareto.wallpaper.main.binding.VipItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.iv_vip, 1);
        VipItemBindingImpl.sViewsWithIds.put(R.id.tv_isle, 2);
        VipItemBindingImpl.sViewsWithIds.put(R.id.tv_desc, 3);
    }

    private long dirtyFlags;

    public VipItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, VipItemBindingImpl.sIncludes, VipItemBindingImpl.sViewsWithIds));
    }

    private VipItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The superclass takes the icon, the root, tv_desc and then tv_isle, so the slots are read
        // in the order 1, 0, 3, 2.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Every slot falls to the default, so field changes never request a rebind.
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }
}
