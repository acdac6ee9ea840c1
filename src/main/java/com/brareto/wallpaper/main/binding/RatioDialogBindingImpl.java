/*
 * Drives a dialog from a RatioViewModel by observing its ratio-type LiveData and its
 * watermark-enabled Boolean LiveData. It highlights the matching one of three option views and
 * shows or hides two hint views. setViewModel and onFieldChange OR bits into mDirtyFlags and
 * request a rebind. executeBindings then snapshots and clears those bits, re-reads only the groups
 * they touch, re-registers its two LiveData observers, and writes backgrounds, text colors and
 * visibility. Both groups include the view-model and invalidate-all bits, so either of those
 * refreshes everything.
 */
package com.brareto.wallpaper.main.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.vm.RatioType;

/**
 * Colors the three ratio options from viewModel.ratio and shows the hint views from
 * viewModel.hint. Dirty bits: 0x1 is the ratio LiveData, 0x2 the hint LiveData, 0x4 the view
 * model, 0x8 everything.
 */
public class RatioDialogBindingImpl extends RatioDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 0 to 8 hold views found through binding tags, so these id'd views take slots 9 to 15.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.close, 9);
    sViewsWithIds.put(R.id.imageWeight, 10);
    sViewsWithIds.put(R.id.imageWeightText, 11);
    sViewsWithIds.put(R.id.radio916, 12);
    sViewsWithIds.put(R.id.radio169, 13);
    sViewsWithIds.put(R.id.radio11, 14);
    sViewsWithIds.put(R.id.confirm, 15);
  }

  // views
  @NonNull
  private final RoundRectView rootLayout;
  @NonNull
  private final TextView hintText;
  @NonNull
  private final LinearLayout mboundView1;
  @NonNull
  private final View mboundView11;
  @NonNull
  private final TextView mboundView12;
  @NonNull
  private final View mboundView5;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final View mboundView7;
  @NonNull
  private final TextView mboundView8;

  private long mDirtyFlags;

  public RatioDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                @NonNull View root) {
    // 16 is one more than the highest slot (15).
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes,
            sViewsWithIds));
  }

  private RatioDialogBindingImpl(DataBindingComponent bindingComponent,
                                 View root, Object[] bindings) {
    // Two local fields: 0 observes the ratio LiveData and 1 the hint LiveData. Arguments follow
    // the superclass order: close 9, confirm 15, imageWeight 10, imageWeightText 11, radio11 14,
    // radio169 13, radio916 12.
    super(bindingComponent, root, 2
      , (ImageView) bindings[9]
      , (android.widget.Button) bindings[15]
      , (android.widget.SeekBar) bindings[10]
      , (android.widget.TextView) bindings[11]
      , (android.widget.LinearLayout) bindings[14]
      , (android.widget.LinearLayout) bindings[13]
      , (android.widget.LinearLayout) bindings[12]
      );
    // -1 is replaced by invalidateAll's 0x8 at the end of construction.
    this.mDirtyFlags = -1L;
    this.rootLayout = (RoundRectView) bindings[0];
    // Each setTag(null) clears the binding tag that mapBindings used to locate that view.
    this.rootLayout.setTag(null);
    this.hintText = (TextView) bindings[1];
    this.hintText.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[2];
    this.mboundView1.setTag(null);
    this.mboundView11 = (View) bindings[3];
    this.mboundView11.setTag(null);
    this.mboundView12 = (TextView) bindings[4];
    this.mboundView12.setTag(null);
    // Each option pairs a View whose background is colored with a TextView whose text is colored:
    // slots 3/4 follow RATIO_9_16, 5/6 follow RATIO_16_9 and 7/8 follow RATIO_1_1.
    this.mboundView5 = (View) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (View) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (TextView) bindings[8];
    this.mboundView8.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 falls inside both group masks, 0xd and 0xe, so the next pass rebinds the ratio colors
      // and the hint visibility.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false, telling the caller the variable
    // is not part of this layout.
    if (BR.viewModel == variableId) {
      setViewModel((com.brareto.wallpaper.main.vm.RatioViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.brareto.wallpaper.main.vm.RatioViewModel viewModel) {
    // The new model is read only at the next executeBindings, where its LiveData replace the
    // previous registrations.
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x4 lies in both 0xd and 0xe, so switching view models refreshes both groups.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // The casts hold because slot 0 is registered only with getRatioType's LiveData and slot 1
        // only with getWatermarkEnabled's.
        return onChangeViewModelRatio((MutableLiveData<RatioType>) object, fieldId);
      case 1:
        return onChangeViewModelHint((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Only a whole-value change (BR._all) marks the ratio bit 0x1.
   */
  private boolean onChangeViewModelRatio(MutableLiveData<RatioType> ViewModelRatio, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Only a whole-value change (BR._all) marks the hint bit 0x2.
   */
  private boolean onChangeViewModelHint(MutableLiveData<Boolean> ViewModelHint, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The bits are copied and cleared under the lock. A change that lands while binding runs
      // then sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These locals keep their defaults unless their group is dirty. The writes below are guarded
    // by the same masks, so defaults are never applied to the views.
    int mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio110x455A64X = 0;
    boolean viewModelRatioEqualsRatio169 = false;
    boolean viewModelRatioEqualsRatio916 = false;
    androidx.lifecycle.LiveData<Boolean> viewModelHint = null;
    int mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio1110x455A64X = 0;
    int viewModelHintViewGONEViewVISIBLEViewGONE = 0;
    androidx.lifecycle.LiveData<RatioType> viewModelRatio = null;
    boolean viewModelHintViewGONE = false;
    RatioType viewModelRatioGetValue = null;
    int mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio9161xD9DCE7 = 0;
    boolean viewModelRatioEqualsRatio11 = false;
    Boolean viewModelHintViewVISIBLE = null;
    int mboundView7AndroidColorColorAccentViewModelRatioEqualsRatio1690x455A64X = 0;
    int mboundView7AndroidColorColorAccentViewModelRatioEqualsRatio169D9DCE7x999999 = 0;
    int mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio9160x455A64X = 0;

    com.brareto.wallpaper.main.vm.RatioViewModel viewModel = mViewModel;
    // 0xf is the union of all four bits.
    if ((dirtyFlags & 0xfL) != 0) {

        // 0xd is ratio 0x1 plus view model 0x4 plus all 0x8. Example: only the ratio changes, so
        // the flags are 0x1; 0x1 & 0xd is nonzero and the colors recompute, while 0x1 & 0xe is 0
        // and the hint views are left untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.ratio
                viewModelRatio = viewModel.getRatioType();
            }
            // Slot 0 is re-registered on every pass so it tracks the current model's ratio
            // LiveData; with a null model it observes nothing.
            updateLiveDataRegistration(0, viewModelRatio);


            // If the model, LiveData or value is null, the value stays null and all three
            // comparisons below are false, so every option gets the unselected colors.
            if (viewModelRatio != null) {
                // read viewModel.ratio.getValue()
                viewModelRatioGetValue = viewModelRatio.getValue();
            }


            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_9_16
            viewModelRatioEqualsRatio916 = (viewModelRatioGetValue == RatioType.RATIO_9_16);
            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_1_1
            viewModelRatioEqualsRatio11 = (viewModelRatioGetValue == RatioType.RATIO_1_1);
            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_16_9
            viewModelRatioEqualsRatio169 = (viewModelRatioGetValue == RatioType.RATIO_16_9);
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelRatioEqualsRatio916) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelRatioEqualsRatio11) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelRatioEqualsRatio169) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x10000L;
                }
            }


            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_9_16 ? @color/main_color_8c72f8 : @color/main_color_d9dce7
            mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio9161xD9DCE7 = ViewDataBinding.getColorFromResource(mboundView11, viewModelRatioEqualsRatio916 ? R.color.main_color_8c72f8 : R.color.main_color_d9dce7);
            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_9_16 ? @color/main_color_8c72f8 : @color/main_color_999999
            mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio9160x455A64X = ViewDataBinding.getColorFromResource(mboundView12, viewModelRatioEqualsRatio916 ? R.color.main_color_8c72f8 : R.color.main_color_999999);
            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_1_1 ? @color/main_color_8c72f8 : @color/main_color_d9dce7
            mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio1110x455A64X = viewModelRatioEqualsRatio11 ? ViewDataBinding.getColorFromResource(mboundView7, R.color.main_color_8c72f8) : ViewDataBinding.getColorFromResource(mboundView7, R.color.main_color_d9dce7);
            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_1_1 ? @color/main_color_8c72f8 : @color/main_color_999999
            mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio110x455A64X = ViewDataBinding.getColorFromResource(mboundView8, viewModelRatioEqualsRatio11 ? R.color.main_color_8c72f8 : R.color.main_color_999999);
            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_16_9 ? @color/main_color_8c72f8 : @color/main_color_d9dce7
            mboundView7AndroidColorColorAccentViewModelRatioEqualsRatio1690x455A64X = ViewDataBinding.getColorFromResource(mboundView5, viewModelRatioEqualsRatio169 ? R.color.main_color_8c72f8 : R.color.main_color_d9dce7);
            // read viewModel.ratio.getValue() == com.brareto.wallpaper.main.vm.RatioType.RATIO_16_9 ? @color/main_color_8c72f8 : @color/main_color_999999
            mboundView7AndroidColorColorAccentViewModelRatioEqualsRatio169D9DCE7x999999 = ViewDataBinding.getColorFromResource(mboundView6, viewModelRatioEqualsRatio169 ? R.color.main_color_8c72f8 : R.color.main_color_999999);
        }
        // 0xe is hint 0x2 plus view model 0x4 plus all 0x8.
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.hint
                viewModelHint = viewModel.getWatermarkEnabled();
            }
            // The same re-registration for slot 1, tracking getWatermarkEnabled's LiveData.
            updateLiveDataRegistration(1, viewModelHint);


            // A null model, LiveData or value leaves this Boolean null.
            if (viewModelHint != null) {
                // read viewModel.hint.getValue()
                viewModelHintViewVISIBLE = viewModelHint.getValue();
            }


            // read safeUnbox(viewModel.hint.getValue())
            viewModelHintViewGONE = ViewDataBinding.safeUnbox(viewModelHintViewVISIBLE);
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelHintViewGONE) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }


            // read safeUnbox(viewModel.hint.getValue()) ? View.VISIBLE : View.GONE
            viewModelHintViewGONEViewVISIBLEViewGONE = viewModelHintViewGONE ? View.VISIBLE : View.GONE;
        }
    }
    // Both hint views get the same visibility: VISIBLE when the watermark flag is true, and GONE
    // when it is false or null, since safeUnbox turns null into false.
    if ((dirtyFlags & 0xeL) != 0) {

        this.hintText.setVisibility(viewModelHintViewGONEViewVISIBLEViewGONE);
        this.mboundView1.setVisibility(viewModelHintViewGONEViewVISIBLEViewGONE);
    }
    // A selected option gets main_color_8c72f8 for both its background and its text. An unselected
    // one gets a main_color_d9dce7 background and main_color_999999 text. Colors resolve through
    // each view's context, and backgrounds are set as ColorDrawables. Example: RATIO_16_9
    // highlights mboundView5 and mboundView6, while the other two pairs get the unselected colors.
    if ((dirtyFlags & 0xdL) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio9161xD9DCE7));
        this.mboundView12.setTextColor(mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio9160x455A64X);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView7AndroidColorColorAccentViewModelRatioEqualsRatio1690x455A64X));
        this.mboundView6.setTextColor(mboundView7AndroidColorColorAccentViewModelRatioEqualsRatio169D9DCE7x999999);
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio1110x455A64X));
        this.mboundView8.setTextColor(mboundView11AndroidColorColorAccentViewModelRatioEqualsRatio110x455A64X);
    }
  }
}
