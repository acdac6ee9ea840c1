/*
 * Declares the header bar's six views and a TitleBarInfo view model slot that the implementation
 * reads when rebinding. The subclass maps the views from the layout. setViewModel stores the model
 * and schedules a rebind that refreshes the title text and the right-hand button's text, colour
 * and visibility.
 */
package com.brareto.wallpaper.common.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo;

public abstract class HeaderBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerButtonLeft;

  @NonNull
  public final Button headerButton;

  @NonNull
  public final ImageView headerButtonRightImg;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final View headerView;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Null until setViewModel is called; after a pass with a null model the title and button text
   * are null, the colour is 0 and the button is GONE.
   */
  protected TitleBarInfo viewModel;

  protected HeaderBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerButtonLeft, Button headerButton, ImageView headerButtonRightImg,
      TextView headerTitle, RelativeLayout rootLayout, View headerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerButtonLeft = headerButtonLeft;
    this.headerButton = headerButton;
    this.headerButtonRightImg = headerButtonRightImg;
    this.headerTitle = headerTitle;
    this.rootLayout = rootLayout;
    this.headerView = headerView;
  }

  public abstract void setViewModel(@Nullable TitleBarInfo viewModel);
}
