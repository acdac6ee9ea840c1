/*
 * Abstract binding for an item layout holding an ImageView plus a BLView and a BLTextView from the
 * com.noober.background library. All three are public final fields, set once by the constructor.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public abstract class ImageItemBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final BLView strokeView;

  public final BLTextView useText;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, BLView strokeView, BLTextView useText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.strokeView = strokeView;
    this.useText = useText;
  }
}
