/*
 * Concrete binding for the login options layout, whose root is a ConstraintLayout: it maps the
 * view tree into eight slots, hands the seven id-bearing views to the parent's fields and keeps a
 * single dirty flag. With no variables or observed fields, each binding pass only resets that
 * flag.
 */
package com.brareto.wallpaper.account.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.account.R;

public class ActivityLoginOptionsBindingImpl extends ActivityLoginOptionsBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot number for each view id, with slot 0 the root; the constructor's casts read these exact
   * slots, so the two must change together.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ll_login, 1);
    sViewsWithIds.put(R.id.rl_login_wechat, 2);
    sViewsWithIds.put(R.id.rl_login_qq, 3);
    sViewsWithIds.put(R.id.tv_email, 4);
    sViewsWithIds.put(R.id.ll_attention, 5);
    sViewsWithIds.put(R.id.cb_already_reading, 6);
    sViewsWithIds.put(R.id.tv_attention, 7);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // long field to indicate when bindings are dirty
  private long mDirtyFlags = -1;

  public ActivityLoginOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Slot order differs from field order: for example the checkbox comes from slot 6 and the login
   * row from slot 1, matching the map above.
   */
  private ActivityLoginOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        );

    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);

    // Ties the binding to the root view, then invalidateAll sets the flag to 1 and requests the
    // first pass.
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
