/*
 * Abstract binding for a layout holding fourteen views as public final fields, among them a
 * keyword EditText, two RecyclerViews and a SeekBar, plus a StartTaskViewModel slot. The
 * constructor only stores the views the subclass passes up. The subclass implements setViewModel
 * and keeps the EditText and SeekBar in step with the view model in both directions.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brareto.wallpaper.main.vm.StartTaskViewModel;

public abstract class StartTaskBinding extends ViewDataBinding {

  public final FrameLayout bottomLayout;

  public final ImageView closeButton;

  public final ImageView deleteKeywordButton;

  public final ImageView deleteRefImageButton;

  public final TextView inputImageHint;

  public final EditText keywordInput;

  public final RecyclerView keywordList;

  public final RecyclerView ratioList;

  public final ImageView refImage;

  public final Button startTaskButton;

  public final TextView styleWeightText;

  public final TextView styleWeightTitle;

  public final SeekBar styleWeightSeekBar;

  public final LinearLayout uploadImage;

  /**
   * The subclass's listeners and executeBindings read this field. While it is null, a rebind sets
   * the keyword text to null and the progress to 0, and user edits are not stored anywhere.
   */
  protected StartTaskViewModel viewModel;

  protected StartTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomLayout, ImageView closeButton, ImageView deleteKeywordButton,
      ImageView deleteRefImageButton, TextView inputImageHint, EditText keywordInput,
      RecyclerView keywordList, RecyclerView ratioList, ImageView refImage, Button startTaskButton,
      TextView styleWeightText, TextView styleWeightTitle, SeekBar styleWeightSeekBar,
      LinearLayout uploadImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.closeButton = closeButton;
    this.deleteKeywordButton = deleteKeywordButton;
    this.deleteRefImageButton = deleteRefImageButton;
    this.inputImageHint = inputImageHint;
    this.keywordInput = keywordInput;
    this.keywordList = keywordList;
    this.ratioList = ratioList;
    this.refImage = refImage;
    this.startTaskButton = startTaskButton;
    this.styleWeightText = styleWeightText;
    this.styleWeightTitle = styleWeightTitle;
    this.styleWeightSeekBar = styleWeightSeekBar;
    this.uploadImage = uploadImage;
  }

  /**
   * The implementation stores the model, marks it dirty, notifies property listeners and requests
   * a rebind.
   */
  public abstract void setViewModel(StartTaskViewModel viewModel);
}
