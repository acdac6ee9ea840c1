/*
 * Concrete binding for the pay result dialog, rooted in a CardView: it maps the tree into six
 * slots, passes the five id-bearing views to the parent and keeps one dirty flag. Because the
 * layout has no variables, a binding pass only clears that flag.
 */
package com.brareto.wallpaper.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.account.R;

public class DialogPayResultBindingImpl extends DialogPayResultBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot index for each view id, read by the constructor's casts; slot 0 is the root card.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.statusImage, 1);
    sViewsWithIds.put(R.id.payStatus, 2);
    sViewsWithIds.put(R.id.secondContent, 3);
    sViewsWithIds.put(R.id.cancel, 4);
    sViewsWithIds.put(R.id.confirm, 5);
  }
  // views
  private final androidx.cardview.widget.CardView mboundView0;

  // long field to indicate when bindings are dirty
  private long mDirtyFlags = -1;

  public DialogPayResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Six slots: the root plus five ids, with no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogPayResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is not slot order: for example the status image is slot 1 but the last
    // argument, and the cancel button at slot 4 is the first.
    super(bindingComponent, root, 0
        , (com.noober.background.view.BLButton) bindings[4]
        , (com.noober.background.view.BLButton) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );

    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    // batch finished
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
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
    return false;
  }

  @Override
  public void invalidateAll() {
    // Setting the flag to 1 makes hasPendingBindings true until the next executeBindings resets
    // it.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object viewModel, int fieldId) {
    return false;
  }
}
