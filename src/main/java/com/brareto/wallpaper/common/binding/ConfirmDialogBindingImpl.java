/*
 * Maps the confirmation dialog layout into three text fields and keeps only a dirty flag, since
 * the layout has no variables. Construction runs mapBindings over four slots and passes the views
 * to the base. It then clears the root tag, attaches the binding to root and invalidates, so a
 * first pass stays pending until executeBindings runs.
 */
package com.brareto.wallpaper.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.common.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * tvMsg, tvCancel and tvConfirm take slots 1 to 3; slot 0 is the root ConstraintLayout, hence
   * the count of 4 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvMsg, 1);
    sViewsWithIds.put(R.id.tvCancel, 2);
    sViewsWithIds.put(R.id.tvConfirm, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * -1 has every bit set, so a new binding counts as pending until its first pass zeroes the
   * flags.
   */
  private long dirtyFlags = -1;

  public ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    synchronized(this){
        dirtyFlags = 0;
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
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // The flag is set before requestRebind, so hasPendingBindings reports true while the pass is
    // scheduled.
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
    return false;
  }

  private ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // Arguments follow field order, not slot order: cancelText is slot 2 (tvCancel), confirmText
    // slot 3 (tvConfirm), messageText slot 1 (tvMsg).
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
