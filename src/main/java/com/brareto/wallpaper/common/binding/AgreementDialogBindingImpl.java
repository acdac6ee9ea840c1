/*
 * Maps the agreement dialog layout into the base class's four text fields and tracks a single
 * pending-rebind flag, because the layout has no variables. The public constructor resolves five
 * views into an array and the private one hands them to the base. It then clears the root's tag,
 * attaches the binding and invalidates, so one empty binding pass is pending.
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

public class AgreementDialogBindingImpl extends AgreementDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers for the views found by id; slot 0 is left for the root layout, which is why
   * mapBindings is given 5 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvTitle, 1);
    sViewsWithIds.put(R.id.tv_desc, 2);
    sViewsWithIds.put(R.id.tv_disagree, 3);
    sViewsWithIds.put(R.id.tv_agree, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts at -1 so hasPendingBindings reports true until the first executeBindings pass zeroes
   * it.
   */
  private long dirtyFlags = -1;

  public AgreementDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
    return false;
  }

  private AgreementDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slot 4 (tv_agree) goes to agreeText, 2 to descText, 3 to disagreeText and 1 (tvTitle) to
    // titleText; any change to sViewsWithIds must keep these indexes in step.
    super(bindingComponent, root, 0
      , (TextView) bindings[4]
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
