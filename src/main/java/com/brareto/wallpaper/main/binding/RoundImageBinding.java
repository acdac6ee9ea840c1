/*
 * Binds a layout whose root is a RoundRectView holding one ImageView, with no variables or
 * observed fields. The ImageView goes to ImageOnlyBinding as its single view argument. The
 * dirty-flag cycle only schedules and clears one binding pass that updates no views.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RoundImageBinding extends ImageOnlyBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the image view is looked up by id, in slot 1. Slot 0 is the root, hence two slots for
     * mapBindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.image, 1);
    }
    // views
    private final com.github.florent37.shapeofview.shapes.RoundRectView mboundView0;

    public RoundImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private RoundImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (com.github.florent37.shapeofview.shapes.RoundRectView) bindings[0];
        // Clears the root's tag, then setRootTag attaches this binding to it so it can be looked
        // up from the view.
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


    /**
     * Returning false for every id tells the caller that the variable was not accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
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
