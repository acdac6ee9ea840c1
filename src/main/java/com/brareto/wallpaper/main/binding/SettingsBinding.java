/*
 * Binds the settings layout: a root LinearLayout with an included title bar layout and a
 * FragmentContainerView, both passed to TitleFragmentBaseBinding. The included HeaderBarBinding is
 * a child binding. Invalidation, pending checks, the lifecycle owner and binding passes are all
 * forwarded to it, and its own changes come back as local field 0. The layout itself binds no
 * variables.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.main.BR;

public class SettingsBinding extends TitleFragmentBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;
    static {
        // Slot 0, the root, includes common_layout_titlebar into slot 1. The fragment container is
        // found by id in slot 2, making three slots in all.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0, new String[] {"common_layout_titlebar"}
            , new int[] {1}
            , new int[] {com.brareto.wallpaper.common.R.layout.common_layout_titlebar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.brareto.wallpaper.main.R.id.settingsFragment, 2);
    }
    // views
    private final LinearLayout mboundView0;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FragmentContainerView) bindings[2]
            , (HeaderBarBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the title bar as local field 0, so its changes reach onFieldChange and mark
        // this binding dirty.
        setContainedBinding(titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and 0x1 a title bar change. Neither drives a view
                // update here, but either keeps hasPendingBindings true until the next pass.
                dirtyFlags = 0x2L;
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts too, so callers waiting on this binding also wait for
        // the title bar.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((HeaderBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleBar(HeaderBarBinding titleBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the title bar's pending bindings inside this pass, so one binding pass on this
        // object refreshes both.
        ViewDataBinding.executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
