/*
 * Holds a FragmentContainerView and the title bar's HeaderBarBinding for subclasses such as
 * SettingsBinding to expose. The title bar is a binding, not a view, and SettingsBinding registers
 * it as a child binding.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;

public abstract class TitleFragmentBaseBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  public final HeaderBarBinding titleBar;

  protected TitleFragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer, HeaderBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.titleBar = titleBar;
  }
}
