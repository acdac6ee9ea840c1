/*
 * Abstract binding exposing a back ImageView, a confirm Button, a RecyclerView and a TextView as
 * public final fields. The constructor sets each field once from the views the subclass looks up.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PriceSheetBinding extends ViewDataBinding {

  public final ImageView backButton;

  public final Button confirmButton;

  /**
   * The RecyclerView's adapter and items are not set by this binding. Callers must supply them.
   */
  public final RecyclerView priceList;

  public final TextView waitTimeText;

  protected PriceSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, Button confirmButton, RecyclerView priceList, TextView waitTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.priceList = priceList;
    this.waitTimeText = waitTimeText;
  }
}
