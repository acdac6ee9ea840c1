/*
 * Binds a LinearLayout-rooted layout that holds an included title bar and five id'd views to the
 * fields of PreviewListBinding, with no variables of its own. The public constructor lets
 * mapBindings fill a seven-slot array. The private constructor hands those slots to the superclass
 * and adopts the title bar as a contained binding. Its own dirty bits are 0x1 for a title bar
 * change and 0x2 for invalidateAll. executeBindings clears them and delegates all work to the
 * title bar, and pending checks, invalidation and the lifecycle owner are forwarded to that
 * binding as well.
 */
package com.brareto.wallpaper.main.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.common.R;
import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.main.BR;

@SuppressLint("RestrictedApi")
public class DetailBindingImpl extends PreviewListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(7)).setIncludes(0, new String[]{"common_layout_titlebar"}, new int[]{1}, new int[]{R.layout.common_layout_titlebar});
        // Slot 0 is the root and, per sIncludes, the title bar include sits inside slot 0 and is
        // bound at slot 1, so the id'd views start at slot 2.
        sViewsWithIds = new SparseIntArray();
        DetailBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_desc, 2);
        DetailBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.rv_detail, 3);
        DetailBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_detail, 4);
        DetailBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_save, 5);
        DetailBindingImpl.sViewsWithIds.put(com.brareto.wallpaper.main.R.id.tv_retry, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 marks a title bar change and 0x2 marks invalidate-all; it is read and written only
     * inside synchronized(this).
     */
    private long dirtyFlags;

    public DetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 7 is one more than the highest slot (6), so every mapped view has an array entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, DetailBindingImpl.sIncludes, DetailBindingImpl.sViewsWithIds));
    }

    private DetailBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Slots go to the superclass in its parameter order: RecyclerView 3, title bar 1, then
        // TextViews 2, 4, 6 and 5. The local field count of 1 reserves field 0, which
        // onFieldChange routes to the title bar.
        super(bindingComponent, root, 1, (RecyclerView) bindings[3], (HeaderBarBinding) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[5]);
        // -1 marks every bit dirty until invalidateAll at the end of construction replaces it with
        // 0x2.
        this.dirtyFlags = -1L;
        (this.rootLayout = (LinearLayout) bindings[0]).setTag(null);
        // Makes this the title bar's containing binding, so rebind requests from the title bar are
        // routed through this binding.
        this.setContainedBinding(this.titleBar);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only BR._all, a whole-object change, sets bit 0x1. Any specific property id returns false
     * and schedules nothing.
     */
    private boolean onChangeTitleBar(final HeaderBarBinding headerBarBinding, final int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes its LiveData with the same owner as this
        // binding.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared without being read, so every pass re-executes the title bar's
            // bindings regardless of which bit was set.
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.titleBar);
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
        // Even with no local bits set, this binding is still pending while the included title bar
        // has work queued.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit. The title bar is invalidated too, so a full rebind
            // reaches both bindings.
            this.dirtyFlags = 2L;
        }
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the title bar, is known; any other id reports no change.
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onChangeTitleBar((HeaderBarBinding) object, fieldId);
            }
        }
    }
}
