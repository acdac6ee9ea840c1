/*
 * Abstract binding holding three non-null TextViews: tvCancel, tvFeedback and tvPraise. A subclass
 * supplies them from its mapped views and forwards the binding component, root and local field
 * count to ViewDataBinding.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PraiseDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPraise;

  protected PraiseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel, TextView tvFeedback, TextView tvPraise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvFeedback = tvFeedback;
    this.tvPraise = tvPraise;
  }
}
