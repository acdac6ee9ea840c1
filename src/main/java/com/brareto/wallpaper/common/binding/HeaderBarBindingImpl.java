/*
 * Binds a TitleBarInfo to the header views: the title goes to headerTitle, and the subtitle,
 * subTextColor and visible LiveData drive headerButton's text, text colour and visibility. Each
 * source owns a dirty bit: colour 0x1, visible 0x2, subtitle 0x4, view model 0x8 and invalidateAll
 * 0x10. LiveData changes arrive through onFieldChange and set their bit. The next executeBindings
 * pass copies and clears the bits and updates only the views whose mask matches.
 */
package com.brareto.wallpaper.common.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brareto.wallpaper.common.BR;
import com.brareto.wallpaper.common.R;
import com.brareto.wallpaper.common.ui.titlebar.TitleBarInfo;

public class HeaderBarBindingImpl extends HeaderBarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only slots 3 to 5 are looked up by id; slots 0 to 2 (root, headerTitle, headerButton) have no
   * entry here, and they are the views whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header_button_left, 3);
    sViewsWithIds.put(R.id.header_button_right_img, 4);
    sViewsWithIds.put(R.id.v_header, 5);
  }

  /**
   * Starts with all bits set, so every mask in executeBindings matches before the first pass.
   */
  private long dirtyFlags = -1;

  public HeaderBarBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  /**
   * Reached through onFieldChange for local field 0. Only fieldId BR._all marks the
   * color bit dirty; any other id is ignored.
   */
  private boolean onChangeDataInt(androidx.lifecycle.MutableLiveData<Integer> dataInt, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDataString(androidx.lifecycle.MutableLiveData<String> dataString, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDataBoolean(androidx.lifecycle.MutableLiveData<Boolean> dataBoolean, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable TitleBarInfo viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // The flags are copied and zeroed under the lock, so a change landing during this pass sets
    // bits again for another pass instead of being lost.
    synchronized(this){
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    TitleBarInfo viewModel = this.viewModel;
    String dataString = null;
    CharSequence viewModelTitle;
    int viewVISIBLEViewGONE;
    int dataIntColor;

    if ((dirtyFlags & 0x1fL) != 0) {
        // The title is read by a plain getter, not from LiveData, so it is reread only when the
        // model is replaced or everything is invalidated.
        viewModelTitle = (dirtyFlags & 0x18L) != 0 && viewModel != null ? viewModel.getTitle() : null;

        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.subTextColor.getValue()
            LiveData<Integer> viewModelSubTextColorDataInt = viewModel != null ? viewModel.getSubTextColor() : null;
            // Ties local field 0 to the colour LiveData so its updates reach onChangeDataInt; a
            // null model or null value unboxes to colour 0.
            updateLiveDataRegistration(0, viewModelSubTextColorDataInt);
            dataIntColor = ViewDataBinding.safeUnbox(
                    viewModelSubTextColorDataInt != null ? viewModelSubTextColorDataInt.getValue() : null);
        } else {
            dataIntColor = 0;
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // read viewModel.visible.getValue()
            LiveData<Boolean> viewModelVisibleDataBoolean = viewModel != null ? viewModel.getVisible() : null;
            updateLiveDataRegistration(1, viewModelVisibleDataBoolean);
            // Example: a change to visible alone sets only 0x2, so 0x1a matches and the button
            // becomes VISIBLE for true and GONE for false or null, while colour, subtitle and
            // title are left untouched.
            boolean dataBooleanVisibleBoolean = ViewDataBinding.safeUnbox(
                    viewModelVisibleDataBoolean != null ? viewModelVisibleDataBoolean.getValue() : null);
            if ((dirtyFlags & 0x1aL) != 0) {
                dirtyFlags |= dataBooleanVisibleBoolean ? 0x40L : 0x20L;
            }
            viewVISIBLEViewGONE = dataBooleanVisibleBoolean ? View.VISIBLE : View.GONE;
        } else {
            viewVISIBLEViewGONE = 0;
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            // read viewModel.subtitle
            LiveData<String> viewModelSubtitleDataString = viewModel != null ? viewModel.getSubtitle() : null;
            // Local field 2 follows the subtitle; dataString stays null when the model or LiveData
            // is missing, which clears the button text.
            updateLiveDataRegistration(2, viewModelSubtitleDataString);
            if (viewModelSubtitleDataString != null) {
                dataString = viewModelSubtitleDataString.getValue();
            }
        }
    } else {
        dataString = null;
        viewModelTitle = null;
        viewVISIBLEViewGONE = 0;
        dataIntColor = 0;
    }

    // Each view is written only when its mask overlaps the copied flags: after invalidateAll
    // (0x10) all four writes run, after a subtitle change (0x4) only the button text.
    if ((dirtyFlags & 0x1cL) != 0) {
        TextViewBindingAdapter.setText(this.headerButton, dataString);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.headerButton.setTextColor(dataIntColor);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        this.headerButton.setVisibility(viewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.headerTitle, viewModelTitle);
    }
  }


  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the view model variable is accepted; any other id returns false and changes nothing.
    if (BR.viewModel == variableId) {
      setViewModel((TitleBarInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // 16 is bit 0x10, which every mask in executeBindings includes.
        dirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
    // These ids match the updateLiveDataRegistration calls: 0 colour, 1 visible, 2 subtitle.
    switch (localFieldId) {
        case 0 :
            return onChangeDataInt((androidx.lifecycle.MutableLiveData<Integer>) data, fieldId);
        case 1 :
            return onChangeDataBoolean((androidx.lifecycle.MutableLiveData<Boolean>) data, fieldId);
        case 2 :
            return onChangeDataString((androidx.lifecycle.MutableLiveData<String>) data, fieldId);
    }
    return false;
  }

  private HeaderBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    // The 3 local fields back the three LiveData registrations; the slots give headerButtonLeft 3,
    // headerButton 2, headerButtonRightImg 4, headerTitle 1, rootLayout 0 and headerView 5.
    super(bindingComponent, root, 3
      , (ImageView) bindings[3]
      , (Button) bindings[2]
      , (ImageView) bindings[4]
      , (TextView) bindings[1]
      , (RelativeLayout) bindings[0]
      , (View) bindings[5]
      );
    this.headerButton.setTag(null);
    this.headerTitle.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
