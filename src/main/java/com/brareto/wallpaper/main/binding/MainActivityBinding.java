/*
 * Holds the main screen's views: a scrollable view pager, and a bottom radio group with two radio
 * buttons and an add-task image. No data expressions are bound, so after the views are located and
 * handed to MainBaseBinding, the flags only record whether the first pass has run.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.ui.widget.ScrollableViewPager;
import com.brareto.wallpaper.main.R;

public class MainActivityBinding extends MainBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    private final RelativeLayout mboundView0;

    static {
        sIncludes = null;
        // Five id views fill slots 1 to 5 and the root RelativeLayout fills slot 0, which is why
        // mapBindings gets 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
        sViewsWithIds.put(R.id.bottomLayout, 2);
        sViewsWithIds.put(R.id.index, 3);
        sViewsWithIds.put(R.id.addTask, 4);
        sViewsWithIds.put(R.id.me, 5);
    }

    public MainActivityBinding(DataBindingComponent bindingObject, View root) {
        this(bindingObject, root, mapBindings(bindingObject, root, 6, sIncludes,
                sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingObject, View root,
            Object[] bindings) {
        // Argument order maps addTask (index 4) to addTask, index (3) to firstRadio and me (5)
        // to secondRadio. Changing the indexes above changes these assignments.
        super(bindingObject, root, 0, (ImageView) bindings[4], (RadioGroup) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[5], (ScrollableViewPager) bindings[1]
        );
        // All bits are set until invalidateAll below replaces them with bit 1, the only bit this
        // binding uses.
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
        // Nothing is bound, so the pass only clears the flags, and hasPendingBindings then reports
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
