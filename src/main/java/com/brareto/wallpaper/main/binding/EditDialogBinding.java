/*
 * Abstract binding exposing two EditText inputs, an action TextView and a nested HeaderBarBinding.
 * The constructor copies each of them into a public final field.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;

public abstract class EditDialogBinding extends ViewDataBinding {

  public final EditText contactInput;

  public final EditText descriptionInput;

  /**
   * This is a child binding rather than a view. Its own fields give access to the views of the
   * included header layout.
   */
  public final HeaderBarBinding titleBar;

  public final TextView actionText;

  protected EditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText contactInput, EditText descriptionInput, HeaderBarBinding titleBar, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInput = contactInput;
    this.descriptionInput = descriptionInput;
    this.titleBar = titleBar;
    this.actionText = actionText;
  }
}
