/*
 * Abstract binding holding ivVip, a LinearLayout named root, and the TextViews tvDesc and tvIsle.
 * A subclass supplies them in constructor order and forwards the binding component, root view and
 * local field count.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VipItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVip;

  /**
   * A public LinearLayout field kept separate from the _root view passed to the ViewDataBinding
   * constructor.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIsle;

  protected VipItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivVip, LinearLayout root, TextView tvDesc, TextView tvIsle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVip = ivVip;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvIsle = tvIsle;
  }
}
