package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;

/**
 * Exposes the dialog's two inputs, its action text and a nested header binding; nothing is bound
 * from a variable.
 */
public abstract class EditDialogBinding extends ViewDataBinding {

  public final EditText titleInput;

  public final EditText valueInput;

  /**
   * This is a nested binding, not a View; its views are reached through its own fields.
   */
  public final HeaderBarBinding pickerView;

  public final TextView actionText;

  protected EditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText titleInput, EditText valueInput, HeaderBarBinding pickerView, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleInput = titleInput;
    this.valueInput = valueInput;
    this.pickerView = pickerView;
    this.actionText = actionText;
  }
}
