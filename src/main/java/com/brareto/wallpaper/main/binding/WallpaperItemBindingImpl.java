/*
 * Finds the wallpaper item's four child views by id under a LinearLayout root and passes them to
 * WallpaperItemBinding. The layout declares no variables, so binding only tracks one dirty bit:
 * invalidateAll sets 0x1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is still set.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.brareto.wallpaper.main.R;

public class WallpaperItemBindingImpl extends WallpaperItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 are rl_bg, iv_item, iv_need_vip and tv_name, and slot 0 is the root, so
        // mapBindings needs 5 slots. The superclass takes them in the order 2, 3, 1, 4.
        sViewsWithIds.put(R.id.rl_bg, 1);
        sViewsWithIds.put(R.id.iv_item, 2);
        sViewsWithIds.put(R.id.iv_need_vip, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public WallpaperItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WallpaperItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after the lookup, then tags the root with this binding so
        // that the binding can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

}
