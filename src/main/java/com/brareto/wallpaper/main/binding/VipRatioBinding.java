/*
 * Binds a ratio row layout whose root LinearLayout holds three ImageViews and no variables.
 * Construction maps four slots, gives slots 1 to 3 to the base class, clears the root's tag, tags
 * the root with this binding and requests a rebind. executeBindings then only clears mDirtyFlags,
 * after which hasPendingBindings returns false.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.R;

public class VipRatioBinding extends VipRatioBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratioIcon, 1);
        sViewsWithIds.put(R.id.vipFlag, 2);
        sViewsWithIds.put(R.id.ratioText, 3);
    }

    public VipRatioBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 must exceed the largest slot in sViewsWithIds, here 3, because slot 0 belongs to the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private VipRatioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ratioText is cast to ImageView, so the layout must declare that ID on an ImageView or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
