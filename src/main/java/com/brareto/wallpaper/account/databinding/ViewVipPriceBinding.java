/*
 * Declares a price view with primary and secondary text views and two bound variables, a
 * VipViewModel and a ProductListBean, each set through an abstract setter that a subclass
 * implements.
 */
package com.brareto.wallpaper.account.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.account.vm.VipViewModel;
import com.brareto.wallpaper.common.provider.pay.ProductListBean;

public abstract class ViewVipPriceBinding extends ViewDataBinding {
  public final TextView tvPrimary;

  public final TextView tvSecondary;

  protected VipViewModel mViewModel;

  /**
   * Held for a subclass's binding pass and set through setProductBean.
   */
  protected ProductListBean mProductBean;

  protected ViewVipPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvPrimary, TextView tvSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPrimary = tvPrimary;
    this.tvSecondary = tvSecondary;
  }

  public abstract void setViewModel(VipViewModel viewModel);

  public abstract void setProductBean(ProductListBean productBean);
}
