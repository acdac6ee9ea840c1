/*
 * Binds a layout with no variables, finding four views by id. The public constructor maps the view
 * tree into a five-slot array. The private constructor casts the slots into PriceSheetBinding's
 * fields and keeps the FrameLayout root. Bound expressions are absent, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one flag.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.R;

public class PriceSheetBindingImpl extends PriceSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is back, 2 is waitTime, 3 is priceList and 4 is confirm. Slot 0 is the root, so
        // mapBindings is asked for 5 slots.
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.waitTime, 2);
        sViewsWithIds.put(R.id.priceList, 3);
        sViewsWithIds.put(R.id.confirm, 4);
    }
    // views
    private final FrameLayout rootLayout;

    public PriceSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PriceSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order (back, confirm, list, wait time), not
        // the slot order. That is why slot 4 comes second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the layout tag string left on the root by mapping, before setRootTag records this
        // binding there.
        this.rootLayout.setTag(null);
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // this layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view is updated here. Clearing the flag is what makes hasPendingBindings return false
        // afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
