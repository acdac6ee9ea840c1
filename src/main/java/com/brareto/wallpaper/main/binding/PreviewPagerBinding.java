/*
 * Binds the preview pager layout, which holds no variables. The constructor collects the root
 * LinearLayout and three id-bearing views, passes the three to PreviewPagerBaseBinding and
 * requests one rebind. Its dirty flag is set only by invalidateAll and cleared by executeBindings,
 * which updates no views.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PreviewPagerBinding extends PreviewPagerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slot numbers for the views found by id. With the root in slot 0, this gives the four slots
     * passed to mapBindings.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.back, 1);
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.viewPager, 2);
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.saveImage, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public PreviewPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private PreviewPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's order: back is slot 1, saveImage is slot 3 and
        // viewPager is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.brareto.wallpaper.main.weight.ScalableViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be found from that view.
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
     * Returns true from construction until the first executeBindings, because invalidateAll leaves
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
