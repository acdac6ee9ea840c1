/*
 * Maps a layout onto ProductItemBinding using a five-slot array from mapBindings. Slot 0 is the
 * RoundRectView root and slots 1 to 4 are the content layout, title, description and price. There
 * are no variables or observed fields, so invalidateAll sets the one dirty bit 0x1 and
 * executeBindings only clears it. The root is held only through the inherited field roundRootView
 * rather than a private field.
 */
package com.brareto.wallpaper.main.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.brareto.wallpaper.main.R;

@SuppressLint("RestrictedApi")
public class ProductItemBindingImpl extends ProductItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so only id'd views beyond the root need slots.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.contentLayout, 1);
        ProductItemBindingImpl.sViewsWithIds.put(R.id.title, 2);
        ProductItemBindingImpl.sViewsWithIds.put(R.id.description, 3);
        ProductItemBindingImpl.sViewsWithIds.put(R.id.price, 4);
    }

    private long dirtyFlags;

    public ProductItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, ProductItemBindingImpl.sIncludes, ProductItemBindingImpl.sViewsWithIds));
    }

    private ProductItemBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Superclass order is content layout 1, description 3, price 4, root 0 and title 2, with
        // zero local fields.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (RoundRectView) bindings[0], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        // The root's binding tag is cleared through the inherited field, because slot 0 is the
        // root view itself.
        this.roundRootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; the bits are cleared only so hasPendingBindings turns false.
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
