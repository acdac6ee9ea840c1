/*
 * Concrete binding for the login layout: it maps the inflated view tree into an eight-slot array,
 * passes the seven id-bearing views to the parent's fields, and tracks one dirty flag. The layout
 * has no variables or observed fields, so a binding pass only clears that flag.
 */
package com.brareto.wallpaper.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.account.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array from mapBindings, where slot 0 is the root; the
   * private constructor's casts rely on these exact slot numbers, so the map and the casts must
   * change together.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.close, 1);
    sViewsWithIds.put(R.id.et_email, 2);
    sViewsWithIds.put(R.id.et_password, 3);
    sViewsWithIds.put(R.id.tv_login, 4);
    sViewsWithIds.put(R.id.ll_attention, 5);
    sViewsWithIds.put(R.id.cb_already_reading, 6);
    sViewsWithIds.put(R.id.tv_attention, 7);
  }
  // views
  private final LinearLayout mboundView0;

  // long field to indicate when bindings are dirty
  private long mDirtyFlags = -1;

  public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root plus the seven ids above, with no included layouts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        );

    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);

    // Stores this binding on the root view so it can be found from it, then invalidateAll sets the
    // flag to 1 and requests the first pass.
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
      // Stays true from construction until the first executeBindings resets the flag to 0.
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
