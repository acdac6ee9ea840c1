/*
 * Binds a layout with no variables whose fourteen id-carrying views are found through an
 * id-to-slot table. The public constructor calls mapBindings to fill the slot array. The private
 * constructor casts each slot into the matching field of ComposeStatusBinding and keeps the
 * ConstraintLayout root. Rebinding has no expressions to evaluate, so dirtyFlags only records
 * whether a pass is still pending.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.R;

public class ComposeStatusBindingImpl extends ComposeStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 1 to 14 are filled by id and
        // slot 0 is the root, which is why mapBindings is asked for 15 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_head, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.rl_wait, 3);
        sViewsWithIds.put(R.id.loadingImage, 4);
        sViewsWithIds.put(R.id.iv_wait, 5);
        sViewsWithIds.put(R.id.tv_wait_msg, 6);
        sViewsWithIds.put(R.id.tv_wait_des, 7);
        sViewsWithIds.put(R.id.tv_compose, 8);
        sViewsWithIds.put(R.id.tv_my, 9);
        sViewsWithIds.put(R.id.rl_failed, 10);
        sViewsWithIds.put(R.id.ll_failed_content, 11);
        sViewsWithIds.put(R.id.iv_failed, 12);
        sViewsWithIds.put(R.id.tv_failed, 13);
        sViewsWithIds.put(R.id.tv_redo, 14);
    }
    // views
    private final ConstraintLayout rootLayout;

    public ComposeStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ComposeStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by the id table above. For example, backButton takes slot 2
        // (R.id.iv_back), waitMsgText takes slot 6 (R.id.tv_wait_msg), and headLayout takes slot 1
        // (R.id.rl_head).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout tag string on the root that mapBindings consumed. setRootTag then
        // attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-bits-set initial flag value with 0x1 and schedules one rebind.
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
