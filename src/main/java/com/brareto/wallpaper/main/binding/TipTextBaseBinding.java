/*
 * Keeps final references to a title, a description and a confirm TextView. The subclass
 * constructor fixes them, so callers can reach them directly.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TipTextBaseBinding extends ViewDataBinding {
  public final TextView description;

  public final TextView confirm;

  public final TextView title;

  protected TipTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView confirm, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.confirm = confirm;
    this.title = title;
  }
}
