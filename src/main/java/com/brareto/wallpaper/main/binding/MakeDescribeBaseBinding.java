/*
 * Declares the view model and text that a describe example layout binds, and leaves setText to
 * subclasses. MakeDescribeExampleBinding stores the text in mText and schedules a rebind.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.vm.MakeViewModel;

public abstract class MakeDescribeBaseBinding extends ViewDataBinding {
  protected MakeViewModel mViewModel;

  protected String mText;

  protected MakeDescribeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setText(String text);
}
