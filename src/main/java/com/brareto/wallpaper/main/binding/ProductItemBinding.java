/*
 * Abstract binding for a layout whose root is a RoundRectView from the shapeofview library. It
 * exposes that root together with a FrameLayout content area and three TextViews: title,
 * description and price. The subclass supplies all five views in constructor order and passes the
 * binding component, root and local field count on.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.florent37.shapeofview.shapes.RoundRectView;

public abstract class ProductItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  @NonNull
  public final RoundRectView roundRootView;

  @NonNull
  public final TextView title;

  protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentLayout, TextView description, TextView price, RoundRectView roundRootView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.description = description;
    this.price = price;
    this.roundRootView = roundRootView;
    this.title = title;
  }
}
