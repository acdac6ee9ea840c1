/*
 * Binds the feedback layout, which includes a shared title bar layout as a child binding next to
 * two edit texts and an upload log text. mapBindings builds both the views and the included
 * HeaderBarBinding, and the constructor passes them to the inherited constructor and registers the
 * title bar as a contained binding. Lifecycle owner, invalidation, pending checks and
 * executeBindings all forward to titleBar, so the child stays in step with this binding. There are
 * no variables, so the only change it reacts to is the title bar reporting itself changed.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.brareto.wallpaper.common.R;
import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.main.BR;

public class FeedbackBinding extends EditDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    static {
        // The argument 5 sizes the include table to the bindings array. Only slot 0, the root, has
        // an include, and it places the common title bar layout at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"common_layout_titlebar"},
                new int[]{1},
                new int[]{R.layout.common_layout_titlebar});
        sViewsWithIds = new SparseIntArray();
        // These IDs are qualified with the main module's R because the imported R here is the
        // common module's, used for the title bar layout.
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.description, 2);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.contact, 3);
        sViewsWithIds.put(com.brareto.wallpaper.main.R.id.uploadLog, 4);
    }

    public FeedbackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which onFieldChange sees as local field 0 for
        // titleBar.
        super(bindingComponent, root, 1
                , (EditText) bindings[3]
                , (EditText) bindings[2]
                , (HeaderBarBinding) bindings[1]
                , (TextView) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering titleBar as a child lets lifecycle, invalidation and pending checks reach
        // it through this binding.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding lets the included binding observe LiveData with the same lifecycle as this
        // one.
        titleBar
        .setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; 0x1 is set separately when the title bar reports a
            // change.
            mDirtyFlags = 0x2L;
        }
        titleBar
        .invalidateAll();
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // this layout has no variables
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here even when this binding's own flags
        // are clear.
        if (titleBar
        .hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((HeaderBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleBar(HeaderBarBinding object, int fieldId) {
        // Only a whole-binding change (BR._all) marks this binding dirty; any other field ID
        // returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared before the child runs, so a change raised while it executes sets them
        // again instead of being lost.
        executeBindingsOn(titleBar);
    }

}
