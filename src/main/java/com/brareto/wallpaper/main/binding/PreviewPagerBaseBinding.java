/*
 * Keeps final references to the back image, the save button and the ScalableViewPager of the
 * preview pager layout. The subclass constructor sets them once, so callers reach them without id
 * lookups.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.weight.ScalableViewPager;

public abstract class PreviewPagerBaseBinding extends ViewDataBinding {
  public final ImageView back;

  public final Button saveImage;

  public final ScalableViewPager viewPager;

  protected PreviewPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, Button saveImage, ScalableViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.saveImage = saveImage;
    this.viewPager = viewPager;
  }
}
