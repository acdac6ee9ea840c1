/*
 * Holds the agreement dialog's title, description, agree and disagree text views as public final
 * fields, so callers use them without view lookups. The subclass maps and supplies the views, and
 * the layout has no variables to bind.
 */
package com.brareto.wallpaper.common.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AgreementDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView disagreeText;

  @NonNull
  public final TextView titleText;

  protected AgreementDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreeText, TextView descText, TextView disagreeText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeText = agreeText;
    this.descText = descText;
    this.disagreeText = disagreeText;
    this.titleText = titleText;
  }
}
