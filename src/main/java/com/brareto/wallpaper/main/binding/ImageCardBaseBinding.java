/*
 * Holds final references to the four views of an image card layout, so callers reach them directly
 * instead of looking them up by id.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBaseBinding extends ViewDataBinding {
  public final CardView cardImageContent;

  public final ImageView bigImage;

  public final ImageView image;

  public final RelativeLayout background;

  /**
   * Each view reference is fixed here once. Subclasses pass them already cast from their binding
   * slots.
   */
  protected ImageCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardImageContent, ImageView bigImage, ImageView image, RelativeLayout background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardImageContent = cardImageContent;
    this.bigImage = bigImage;
    this.image = image;
    this.background = background;
  }
}
