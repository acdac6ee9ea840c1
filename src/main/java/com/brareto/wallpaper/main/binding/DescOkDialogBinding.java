/*
 * Binds a dialog layout with a description text and an OK text and no data expressions. It finds
 * both views by id and hands them to DescOkDialogBinding's base class, and its flags only track
 * whether the first pass has run.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.R;

public class DescOkDialogBinding extends DescOkBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_desc fills slot 1 and tv_ok fills slot 2 of a three-slot array whose slot 0 is the
        // root RelativeLayout.
        sViewsWithIds.put(R.id.tv_desc, 1);
        sViewsWithIds.put(R.id.tv_ok, 2);
    }

    public DescOkDialogBinding(DataBindingComponent bindingObject, View root) {
        this(bindingObject, root, mapBindings(bindingObject, root, 3, sIncludes,
                sViewsWithIds));
    }

    private DescOkDialogBinding(DataBindingComponent bindingObject, View root,
            Object[] bindings) {
        super(bindingObject, root, 0, (TextView) bindings[1], (TextView) bindings[2]
        );
        // Starts with every bit set, and invalidateAll then reduces it to bit 1, so
        // hasPendingBindings stays true until the first executeBindings.
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout)bindings[0];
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
        // Clearing the flags is the whole pass; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
