/*
 * Maps a RelativeLayout-rooted layout with three id'd TextViews onto PraiseDialogBinding. The
 * layout has no variables and no observed fields, so binding is pure bookkeeping. The public
 * constructor lets mapBindings fill a four-slot array, and the private one passes the text views
 * up and clears the root's tag. invalidateAll sets the single dirty bit 0x1, which executeBindings
 * only clears.
 */
package com.brareto.wallpaper.main.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.R;

@SuppressLint("RestrictedApi")
public class PraiseDialogBindingImpl extends PraiseDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts: slot 0 is the root and slots 1 to 3 are the text views.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_praise, 1);
        PraiseDialogBindingImpl.sViewsWithIds.put(R.id.tv_feedback, 2);
        PraiseDialogBindingImpl.sViewsWithIds.put(R.id.tv_cancel, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags;

    public PraiseDialogBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, PraiseDialogBindingImpl.sIncludes, PraiseDialogBindingImpl.sViewsWithIds));
    }

    private PraiseDialogBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // There are zero local fields. The arguments run slots 3, 2, 1 to match the superclass
        // order tvCancel, tvFeedback, tvPraise.
        super(bindingComponent, root, 0, (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // -1 is overwritten by invalidateAll's 0x1 at the end of construction.
        this.dirtyFlags = -1L;
        (this.rootLayout = (RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the bits only makes hasPendingBindings report
            // false until the next invalidateAll.
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No local fields exist, so every id reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }
}
