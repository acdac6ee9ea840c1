/*
 * Holds typed references to the login options screen's views: a checkbox, an attention row and its
 * text, a login row, two RelativeLayout rows named for QQ and WeChat, and an email text view. A
 * concrete subclass assigns them from its mapped view array.
 */
package com.brareto.wallpaper.account.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginOptionsBinding extends ViewDataBinding {
  public final CheckBox cbAlreadyReading;

  public final LinearLayout llAttention;

  public final LinearLayout llLogin;

  public final RelativeLayout rlLoginQq;

  public final RelativeLayout rlLoginWechat;

  public final TextView tvAttention;

  public final TextView tvEmail;

  /**
   * Each view is assigned once to a final field; the super call passes the root and local field
   * count.
   */
  protected ActivityLoginOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAlreadyReading, LinearLayout llAttention, LinearLayout llLogin,
      RelativeLayout rlLoginQq, RelativeLayout rlLoginWechat, TextView tvAttention,
      TextView tvEmail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAlreadyReading = cbAlreadyReading;
    this.llAttention = llAttention;
    this.llLogin = llLogin;
    this.rlLoginQq = rlLoginQq;
    this.rlLoginWechat = rlLoginWechat;
    this.tvAttention = tvAttention;
    this.tvEmail = tvEmail;
  }
}
