/*
 * Holds a refreshable grid screen with a no-login placeholder. It has no data expressions, so it
 * only locates the views, hands them to RefreshGridBaseBinding and tracks whether the first pass
 * has run.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.architecture.widget.multiplestatus.MultipleStatusLayout;
import com.brareto.wallpaper.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoLoginGridBinding extends RefreshGridBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five id views fill slots 1 to 5, and slot 0 is the root itself, six slots in all.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.gridList, 2);
        sViewsWithIds.put(R.id.clNoLoginRoot, 3);
        sViewsWithIds.put(R.id.ivNoLoginImg, 4);
        sViewsWithIds.put(R.id.tvLogin, 5);
    }

    public NoLoginGridBinding(DataBindingComponent bindingObject, View root) {
        this(bindingObject, root, mapBindings(bindingObject, root, 6, sIncludes,
                sViewsWithIds));
    }

    private NoLoginGridBinding(DataBindingComponent bindingObject, View root,
            Object[] bindings) {
        // The root in slot 0 is a MultipleStatusLayout passed in as statusLayout, which is why
        // this class keeps no separate root field. Slots 3, 2, 4, 1 and 5 become the placeholder
        // layout, grid, image, refresh layout and login text.
        super(bindingObject, root, 0, (ConstraintLayout) bindings[3], (RecyclerView) bindings[2], (ImageView) bindings[4], (SmartRefreshLayout) bindings[1], (MultipleStatusLayout) bindings[0], (TextView) bindings[5]
        );
        this.mDirtyFlags = -1;
        // The root's tag is cleared through statusLayout, since both refer to the same view.
        this.statusLayout.setTag(null);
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
        // Only clears the flags; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
