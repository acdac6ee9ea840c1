/*
 * Binds one size item. It shows the SizeBean's view text and vip flag, and styles the text as
 * selected when the MakeViewModel's selected-size LiveData holds this very bean. Setting the bean
 * or view model, or a change of that LiveData, ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then snapshots and clears the bits under the lock and uses masks to touch only
 * the views whose inputs changed. The LiveData is re-registered on each pass, so a new view model
 * moves the observer to its LiveData.
 */
package com.brareto.wallpaper.main.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.architecture.extens.ViewExtensions;
import com.brareto.wallpaper.main.BR;
import com.brareto.wallpaper.main.R;
import com.brareto.wallpaper.main.bean.SizeBean;
import com.brareto.wallpaper.main.vm.MakeViewModel;

public class SizeItemBindingImpl extends SizeItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table. The root, the resolution text and the vip icon are found through
        // their binding tags, one per slot, which fills the 3 slots requested.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ImageView vipIcon;

    public SizeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SizeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the view model's selected-size
        // LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.vipIcon = (ImageView) bindings[2];
        // Removes the binding tags from the two bound views, since they were only needed for
        // mapping.
        this.vipIcon.setTag(null);
        this.resolutionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. Every mask in executeBindings includes it, so the
                // next pass refreshes text, icon, colour and background.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // no variable setters are exposed by this binding
        return false;
    }

    public void setSizeBean(SizeBean sizeBean) {
        this.mSizeBean = sizeBean;
        synchronized(this) {
            // 0x4 marks the bean as changed, which refreshes the text and vip icon as well as the
            // selection styling.
            dirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setViewModel(MakeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x2 marks the view model as changed. This makes the next pass re-fetch and
            // re-register its selected-size LiveData and recompute the styling.
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the selected-size LiveData registered in executeBindings. Any other id is
        // not watched.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedSize((MutableLiveData<SizeBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedSize(MutableLiveData<SizeBean> ViewModelSelectedSize, int fieldId) {
        // LiveData changes arrive as BR._all. Setting 0x1 and returning true makes the base class
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock. Flags set while views are being
        // updated then start a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        MakeViewModel viewModel = mViewModel;
        // sizeBean
        SizeBean sizeBean = mSizeBean;
        // viewModel.getSelectedSize()
        LiveData<SizeBean> viewModelSelectedSize = null;
        // sizeBean.isVip()
        boolean sizeBeanVip = false;
        // sizeBean.getView()
        java.lang.String sizeBeanView = null;
        int resolutionTextColor = 0;
        Drawable resolutionTextBackground = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if (viewModel != null) {
                viewModelSelectedSize = viewModel.getSelectedSize();
            }
            // Registers the current selected-size LiveData as field 0, replacing any earlier one.
            // When there is no view model, null is passed, which drops the old observer.
            updateLiveDataRegistration(0, viewModelSelectedSize);
            // the item is highlighted when it is the currently selected size
            boolean selected = (viewModelSelectedSize != null ? viewModelSelectedSize.getValue() : null) == sizeBean;
            if ((dirtyFlags & 0xfL) != 0) {
                if(selected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if(selected) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // Selection is tested with ==, so it holds only when the LiveData value is the same
            // SizeBean instance as mSizeBean. With no LiveData and no bean, null == null, so the
            // item counts as selected. Selected picks the _1 drawable and main_color_ffffff;
            // otherwise the _2 drawable and main_color_999999 are used.
            resolutionTextBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.resolutionText.getContext(), selected ? R.drawable.main_bg_item_make_resolution_1 : R.drawable.main_bg_item_make_resolution_2);
            resolutionTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.resolutionText, selected ? R.color.main_color_ffffff : R.color.main_color_999999);
            // 0xc is bean (0x4) or full (0x8). When the bean is null, vip stays false and the text
            // stays null, and those are the values the setters below receive.
            if ((dirtyFlags & 0xcL) != 0 && sizeBean != null) {
                sizeBeanVip = sizeBean.isVip();
                sizeBeanView = sizeBean.getView();
            }
        }
        // For example, a selection change alone sets 0x1. Since 0x1 & 0xc is 0, the text and icon
        // are left untouched and only the colour and background below are reapplied.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensions.setVisible(this.vipIcon, sizeBeanVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resolutionText, sizeBeanView);
        }
        // Any of the four bits triggers this. A new bean (0x4) therefore refreshes both the text
        // block above and the styling here.
        if ((dirtyFlags & 0xfL) != 0) {
            this.resolutionText.setTextColor(resolutionTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.resolutionText, resolutionTextBackground);
        }
    }
    // dirty flags: 0x1 selected size, 0x2 view model, 0x4 size bean, 0x8 full rebind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
