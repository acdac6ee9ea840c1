/*
 * Abstract binding for a settings layout. It exposes four ConstraintLayout rows, a user id row
 * with a copy ImageView, a logout LinearLayout, three TextViews, and the included title bar as a
 * HeaderBarBinding. The subclass supplies every view in constructor order and implements
 * setViewModel, storing the SettingViewModel in mViewModel for its bindings to read.
 */
package com.brareto.wallpaper.main.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.common.binding.HeaderBarBinding;
import com.brareto.wallpaper.main.vm.SettingViewModel;

public abstract class SettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFeedBackRoot;

  @NonNull
  public final ConstraintLayout clPrivacyPolicyRoot;

  @NonNull
  public final ConstraintLayout clUserAgreementRoot;

  @NonNull
  public final ConstraintLayout clVersionRoot;

  @NonNull
  public final ImageView copyUserId;

  @NonNull
  public final LinearLayout logoutLayout;

  /**
   * A child binding for an included layout rather than a view; the subclass forwards the lifecycle
   * owner, invalidation and pending checks to it.
   */
  @NonNull
  public final HeaderBarBinding titleBar;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final ConstraintLayout userIdLayout;

  /**
   * Null until setViewModel runs; the subclass reads it in executeBindings to reach the login info
   * LiveData.
   */
  protected SettingViewModel mViewModel;

  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFeedBackRoot, ConstraintLayout clPrivacyPolicyRoot,
      ConstraintLayout clUserAgreementRoot, ConstraintLayout clVersionRoot, ImageView copyUserId,
      LinearLayout logoutLayout, HeaderBarBinding titleBar, TextView tvLoginOut, TextView tvOff,
      TextView tvVersion, ConstraintLayout userIdLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFeedBackRoot = clFeedBackRoot;
    this.clPrivacyPolicyRoot = clPrivacyPolicyRoot;
    this.clUserAgreementRoot = clUserAgreementRoot;
    this.clVersionRoot = clVersionRoot;
    this.copyUserId = copyUserId;
    this.logoutLayout = logoutLayout;
    this.titleBar = titleBar;
    this.tvLoginOut = tvLoginOut;
    this.tvOff = tvOff;
    this.tvVersion = tvVersion;
    this.userIdLayout = userIdLayout;
  }

  /**
   * Accepts null. Implementations store the model and request a rebind.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);
}
