/*
 * Abstract binding for a size item: one TextView plus two variable slots, a SizeBean and a
 * MakeViewModel. The getters live here. The setters are left to the subclass, which stores the
 * value and schedules a rebind that restyles the text from both.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.bean.SizeBean;
import com.brareto.wallpaper.main.vm.MakeViewModel;

public abstract class SizeItemBinding extends ViewDataBinding {

  public final TextView resolutionText;

  /**
   * Holds the last value passed to setSizeBean. The subclass reads it during executeBindings, and
   * it is null until set.
   */
  protected SizeBean mSizeBean;

  /**
   * Holds the last value passed to setViewModel. Its selected-size LiveData decides whether this
   * item is drawn as selected.
   */
  protected MakeViewModel mViewModel;

  protected SizeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView resolutionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resolutionText = resolutionText;
  }

  public abstract void setSizeBean(@Nullable SizeBean sizeBean);

  @Nullable
  public SizeBean getSizeBean() {
    return mSizeBean;
  }

  public abstract void setViewModel(@Nullable MakeViewModel viewModel);

  @Nullable
  public MakeViewModel getViewModel() {
    return mViewModel;
  }
}
