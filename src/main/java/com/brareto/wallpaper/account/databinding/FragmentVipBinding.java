/*
 * Declares the views and view model of the VIP screen: pay type rows, a product RecyclerView, pay
 * and protocol text, VIP title and end date text, a card, and a nested HeaderBarBinding for the
 * included title bar. A concrete subclass fills these fields from its mapped view array and
 * implements setViewModel, which stores the model in mViewModel for its binding pass.
 */
package com.brareto.wallpaper.account.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.account.vm.VipViewModel;
import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.noober.background.view.BLTextView;

public abstract class FragmentVipBinding extends ViewDataBinding {
  public final LinearLayout llPayTypeFirst;

  public final ImageView ivDesc;

  public final LinearLayout llNoEnough;

  public final TextView tvProtocol;

  public final RecyclerView rvVip;

  /**
   * Binding of the included title bar layout rather than a plain view; the subclass forwards
   * lifecycle owner, invalidation and binding passes to it.
   */
  public final HeaderBarBinding titleBarBinding;

  public final BLTextView tvPay;

  public final TextView tvTitle;

  public final TextView tvVipContentTitle;

  public final TextView tvVipEndDate;

  public final TextView tvUserTitle;

  public final CardView cardVip;

  public final LinearLayout llPayTypeSecond;

  /**
   * Read at each binding pass; when null, the LiveData-driven views get their null or false
   * defaults.
   */
  protected VipViewModel mViewModel;

  protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llPayTypeFirst, ImageView ivDesc, LinearLayout llNoEnough, TextView tvProtocol,
      RecyclerView rvVip, HeaderBarBinding titleBarBinding, BLTextView tvPay, TextView tvTitle,
      TextView tvVipContentTitle, TextView tvVipEndDate, TextView tvUserTitle, CardView cardVip,
      LinearLayout llPayTypeSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPayTypeFirst = llPayTypeFirst;
    this.ivDesc = ivDesc;
    this.llNoEnough = llNoEnough;
    this.tvProtocol = tvProtocol;
    this.rvVip = rvVip;
    this.titleBarBinding = titleBarBinding;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.tvVipContentTitle = tvVipContentTitle;
    this.tvVipEndDate = tvVipEndDate;
    this.tvUserTitle = tvUserTitle;
    this.cardVip = cardVip;
    this.llPayTypeSecond = llPayTypeSecond;
  }

  public abstract void setViewModel(VipViewModel viewModel);
}
