/*
 * Holds fourteen views of one layout (image, linear, relative and text views) as public final
 * fields, so callers reach them directly instead of looking them up. The subclass finds each view
 * and passes it up. This constructor only copies each argument into its field, so the fields stay
 * fixed for the life of the binding.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ComposeStatusBinding extends ViewDataBinding {

  public final ImageView backButton;

  public final ImageView failedIcon;

  public final ImageView waitIcon;

  public final LinearLayout failedContent;

  public final ImageView loadingImage;

  public final RelativeLayout failedLayout;

  public final RelativeLayout headLayout;

  public final RelativeLayout waitLayout;

  public final TextView composeText;

  public final TextView failedText;

  public final TextView myText;

  public final TextView redoText;

  public final TextView waitDescText;

  public final TextView waitMsgText;

  /**
   * The parameter order here differs from the slot order in the subclass's id table. Each cast
   * there must feed the matching parameter, or a view of the right type lands in the wrong field.
   */
  protected ComposeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView failedIcon, ImageView waitIcon, LinearLayout failedContent,
      ImageView loadingImage, RelativeLayout failedLayout, RelativeLayout headLayout,
      RelativeLayout waitLayout, TextView composeText, TextView failedText, TextView myText,
      TextView redoText, TextView waitDescText, TextView waitMsgText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.failedIcon = failedIcon;
    this.waitIcon = waitIcon;
    this.failedContent = failedContent;
    this.loadingImage = loadingImage;
    this.failedLayout = failedLayout;
    this.headLayout = headLayout;
    this.waitLayout = waitLayout;
    this.composeText = composeText;
    this.failedText = failedText;
    this.myText = myText;
    this.redoText = redoText;
    this.waitDescText = waitDescText;
    this.waitMsgText = waitMsgText;
  }
}
