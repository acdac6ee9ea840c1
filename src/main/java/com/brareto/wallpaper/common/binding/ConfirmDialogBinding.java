/*
 * Exposes the confirmation dialog's cancel, confirm and message text views as public final fields,
 * which the subclass constructor fills once; the layout declares no bindable variable.
 */
package com.brareto.wallpaper.common.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView messageText;

  protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView confirmText, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.messageText = messageText;
  }
}
