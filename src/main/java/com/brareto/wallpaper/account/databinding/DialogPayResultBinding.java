/*
 * Holds typed references to the pay result dialog's views: two BLButton buttons, two text views
 * for status and secondary content, and a status image, assigned once by the constructor from a
 * subclass's mapped views.
 */
package com.brareto.wallpaper.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLButton;

public abstract class DialogPayResultBinding extends ViewDataBinding {
  public final BLButton btnCancel;

  public final BLButton btnConfirm;

  public final TextView tvPayStatus;

  public final TextView tvSecondContent;

  public final ImageView ivStatus;

  /**
   * The super call passes the root and local field count to the binding base class.
   */
  protected DialogPayResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BLButton btnCancel, BLButton btnConfirm, TextView tvPayStatus, TextView tvSecondContent,
      ImageView ivStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvPayStatus = tvPayStatus;
    this.tvSecondContent = tvSecondContent;
    this.ivStatus = ivStatus;
  }

}
