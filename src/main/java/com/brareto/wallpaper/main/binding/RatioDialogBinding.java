/*
 * Abstract binding for a dialog with a close ImageView, a confirm Button, a SeekBar with its
 * TextView, and three LinearLayouts: radio11, radio169 and radio916. It also holds the
 * RatioViewModel reference that the subclass stores and reads while binding. The subclass passes
 * every view in constructor order and forwards the component, root and local field count.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.main.vm.RatioViewModel;

public abstract class RatioDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final Button confirm;

  @NonNull
  public final SeekBar imageWeight;

  @NonNull
  public final TextView imageWeightText;

  @NonNull
  public final LinearLayout radio11;

  @NonNull
  public final LinearLayout radio169;

  @NonNull
  public final LinearLayout radio916;

  /**
   * Null until the subclass's setViewModel runs; executeBindings reads it to find the LiveData it
   * observes.
   */
  protected RatioViewModel mViewModel;

  protected RatioDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, Button confirm, SeekBar imageWeight, TextView imageWeightText,
      LinearLayout radio11, LinearLayout radio169, LinearLayout radio916) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirm = confirm;
    this.imageWeight = imageWeight;
    this.imageWeightText = imageWeightText;
    this.radio11 = radio11;
    this.radio169 = radio169;
    this.radio916 = radio916;
  }
}
