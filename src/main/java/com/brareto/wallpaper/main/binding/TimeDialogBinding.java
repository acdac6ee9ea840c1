/*
 * Abstract binding exposing three TextViews as public final fields, set once by the constructor
 * from views the subclass looks up.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TimeDialogBinding extends ViewDataBinding {

  public final TextView continueText;

  public final TextView okText;

  public final TextView timeText;

  protected TimeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView continueText, TextView okText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueText = continueText;
    this.okText = okText;
    this.timeText = timeText;
  }
}
