/*
 * Holds the views of a model list item that has no data expressions: it locates the root and three
 * id views, passes them to BaseLinearBinding, and keeps only an invalidate-all bit that
 * executeBindings clears without writing to any view.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.R;

public class AisleModelItemBinding extends BaseLinearBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        // The ids fill slots 1 to 3, and slot 0 is the root LinearLayout, which gives the array
        // size of 4 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_normal_aisle, 1);
        sViewsWithIds.put(R.id.iv_model, 2);
        sViewsWithIds.put(R.id.tv_model, 3);
    }

    public AisleModelItemBinding(DataBindingComponent bindingObject, View root) {
        this(bindingObject, root, mapBindings(bindingObject, root, 4, sIncludes,
                sViewsWithIds));
    }

    private AisleModelItemBinding(DataBindingComponent bindingObject, View root,
            Object[] bindings) {
        // Passes slot 2 (image), slot 1 (container) and slot 3 (text), with zero observed fields
        // because nothing is observed.
        super(bindingObject, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[3]
        );
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


    /**
     * Every id is refused with false, whatever value is passed.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
