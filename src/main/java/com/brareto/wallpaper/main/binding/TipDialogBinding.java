/*
 * Binds a tip dialog layout with a title, a description and a confirm TextView, and no variables.
 * The constructor maps them into slots and hands them to TipTextBaseBinding. Afterwards the only
 * state is one dirty bit, which invalidateAll sets and executeBindings clears without touching any
 * view.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TipDialogBinding extends TipTextBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * tv_title, tv_desc and tv_ok take slots 1, 2 and 3. Slot 0 is the root RelativeLayout, giving
     * four slots.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_title, 1);
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_desc, 2);
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_ok, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public TipDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private TipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base order description, confirm, title. So tv_desc (slot 2) becomes
        // description, tv_ok (slot 3) becomes confirm and tv_title (slot 1) becomes title.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    /**
     * Returns true from construction until the first binding pass, since invalidateAll leaves bit
     * 0x1 set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
