/*
 * Binds a confirmation dialog with a destroy text and a cancel text under a title bar included
 * from the common module. The included layout's binding is observed in slot 0 and registered as a
 * contained child. A whole-object change in it marks bit 1 here, so callers drive both bindings
 * through this outer one.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brareto.wallpaper.common.R;
import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.main.BR;

/**
 * Dialog binding whose only bound content is the included title bar. It has no expressions of its
 * own, so invalidation, lifecycle and execution are all forwarded to titleBar.
 */
public class DestroyDialogBinding extends CommonStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // Bits: 1 = included title bar changed, 2 = invalidate all.
    private long mDirtyFlags;
    private final LinearLayout mboundView0;

    static {
        // Four slots: the root at 0, the common_layout_titlebar include at 1 inside the root, and
        // the destroy and cancel texts at 2 and 3. The include's layout id comes from the common
        // module's R, while the text ids use the main module's R.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"common_layout_titlebar"}, new int[]{1}, new int[]{R.layout.common_layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_destroy, 2);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_cancel, 3);
    }

    public DestroyDialogBinding(DataBindingComponent bindingObject, View root) {
        this(bindingObject, root, mapBindings(bindingObject, root, 4, sIncludes,
                sViewsWithIds));
    }

    private DestroyDialogBinding(DataBindingComponent bindingObject, View root,
            Object[] bindings) {
        // The 1 is one observed field, the title bar binding in slot 0; slot 3 (cancel) is passed
        // before slot 2 (destroy).
        super(bindingObject, root, 1,
                (HeaderBarBinding) bindings[1], (TextView) bindings[3], (TextView) bindings[2]
        );
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        // Registers titleBar as a child before the first invalidateAll, which then invalidates the
        // child as well.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        titleBar.invalidateAll();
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
        }
        // Checked outside the lock because titleBar keeps its own flags, so pending work there
        // also counts as pending here.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.titleBar);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBarModel((HeaderBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBarModel(HeaderBarBinding TitleBarModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // Bit 1 only makes the next pass run; that pass then executes titleBar's
                        // bindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
}
