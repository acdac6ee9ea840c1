/*
 * Holds typed references to the login screen's views: a checkbox, a close image, email and
 * password fields, an attention row with its text, and a login text view. A concrete subclass
 * fills these fields from its mapped view array.
 */
package com.brareto.wallpaper.account.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  public final CheckBox cbAlreadyReading;

  public final ImageView ivClose;

  public final EditText etEmail;

  public final EditText etPassword;

  public final LinearLayout llAttention;

  public final TextView tvAttention;

  public final TextView tvLogin;

  /**
   * Each view is stored once in a final field, and the super call passes the root and local field
   * count to the binding base class.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAlreadyReading, ImageView ivClose, EditText etEmail, EditText etPassword,
      LinearLayout llAttention, TextView tvAttention, TextView tvLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAlreadyReading = cbAlreadyReading;
    this.ivClose = ivClose;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.llAttention = llAttention;
    this.tvAttention = tvAttention;
    this.tvLogin = tvLogin;
  }
}
