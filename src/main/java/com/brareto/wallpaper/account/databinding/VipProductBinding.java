/*
 * Binds one VIP product card: a ProductListBean's title, description, currency and price go into
 * four text views, and the root gets a selected or unselected background depending on whether the
 * bean is the view model's selected product. Setters and the LiveData callback only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. Bit 0x1 is the selected-product LiveData, 0x2 the bean, 0x4
 * the view model and 0x8 a full invalidation.
 */
package com.brareto.wallpaper.account.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brareto.wallpaper.account.BR;
import com.brareto.wallpaper.account.R;
import com.brareto.wallpaper.account.vm.VipViewModel;
import com.brareto.wallpaper.common.provider.pay.ProductListBean;

public class VipProductBinding extends ViewVipPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView4;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public VipProductBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views, so the returned array holds indices 0 to 4, all used
        // below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VipProductBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observable slot 0, later filled with the selected-product LiveData;
        // bindings 2 and 3 become tvPrimary and tvSecondary.
        super(bindingComponent, root, 1, (TextView) bindings[2], (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvPrimary.setTag(null);
        this.tvSecondary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a fieldId of BR._all marks the checked LiveData dirty. Any other id is ignored, and
     * false reports that no rebind is needed.
     */
    private boolean onChangeProductLiveData(MutableLiveData<ProductListBean> ProductLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false, so callers can tell this layout did not accept the variable.
        boolean variableSet = true;
        if (BR.productBean == variableId) {
            setProductBean((ProductListBean) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setProductBean(@Nullable ProductListBean ProductBean) {
        this.mProductBean = ProductBean;
        synchronized (this) {
            // Bit 0x2 makes the next pass rewrite all four texts as well as the background.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.productBean);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VipViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 alone skips the texts; only the selected product is re-read and the
            // background recomputed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter running during this pass
        // sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String productBeanTitle = null;
        String productBeanCurrency = null;
        ProductListBean productBean = mProductBean;
        Drawable mboundView0Background = null;
        VipViewModel viewModel = mViewModel;
        String productBeanPriceToString = null;
        LiveData<ProductListBean> viewModelIsChecked = null;
        ProductListBean viewModelIsCheckedJavaLangObjectNull = null;
        String productBeanDesc = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xa is 0x2 or 0x8, so only a new bean or a full invalidation re-reads the bean's
            // fields.
            if ((dirtyFlags & 0xaL) != 0) {
                // A null bean leaves all four strings null, clearing the texts; otherwise the
                // price goes through Double.toString, so 9.9 shows as "9.9" and 10.0 as "10.0".
                if (productBean != null) {
                    // read productBean.getCurrency()
                    productBeanCurrency = productBean.getCurrency();
                    // read productBean.getTitle()
                    productBeanTitle = productBean.getTitle();
                    // read productBean.getDesc()
                    productBeanDesc = productBean.getDesc();
                    // read productBean.getPrice()
                    Double productBeanPrice = productBean.getPrice();

                    // read productBean.getPrice().toString()
                    productBeanPriceToString = (productBeanPrice) != null ? productBeanPrice.toString() : null;
                }
            }

            if (viewModel != null) {
                // read viewModel.getSelectedProduct()
                viewModelIsChecked = viewModel.getSelectedProduct();
                if (viewModelIsChecked != null) {
                    // read viewModelIsChecked.getValue()
                    viewModelIsCheckedJavaLangObjectNull = viewModelIsChecked.getValue();
                }
            }

            // The current LiveData is registered in slot 0 so its later changes reach
            // onFieldChange. The comparison is by reference: only the very bean instance held by
            // the LiveData counts as selected, and when both sides are null the selected
            // background is used.
            boolean productBeanEqualsIsChecked = false;

            // read ViewModelIsChecked
            updateLiveDataRegistration(0, viewModelIsChecked);

            // read ProductBean == ViewModelIsChecked
            productBeanEqualsIsChecked = (productBean) == (viewModelIsCheckedJavaLangObjectNull);
            if ((dirtyFlags & 0xfL) != 0) {
                if (productBeanEqualsIsChecked) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read ProductBean == ViewModelIsChecked ? @drawable/account_bg_vip_selected : @drawable/account_bg_vip_unselect
            mboundView0Background = productBeanEqualsIsChecked ? AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.account_bg_vip_selected) : AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.account_bg_vip_unselect);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, productBeanTitle);
            TextViewBindingAdapter.setText(this.mboundView4, productBeanDesc);
            TextViewBindingAdapter.setText(this.tvPrimary, productBeanCurrency);
            TextViewBindingAdapter.setText(this.tvSecondary, productBeanPriceToString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, such as the 0x8 left by invalidateAll before its pass
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing suffices because 0x8 lies inside both the 0xf and 0xa
            // masks, so every view is rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the LiveData registered in executeBindings; any other slot returns
                // false and triggers no rebind.
                return onChangeProductLiveData((MutableLiveData<ProductListBean>) object, fieldId);
        }
        return false;
    }
}
