/*
 * Finds the sheet's views by the indexes in sViewsWithIds, then turns changes into bits in
 * mDirtyFlags, which executeBindings reads and clears. Setting the view model, invalidateAll and
 * LiveData changes each mark bits. executeBindings then re-registers the observers for paymentType
 * and amount and updates only the views whose bits are set: the two payment rows' selected state
 * and the price text. mDirtyFlags is read and written under the object's lock.
 */
package com.brareto.wallpaper.pay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.brareto.wallpaper.pay.BR;
import com.brareto.wallpaper.pay.R;
import com.brareto.wallpaper.pay.vm.PaymentType;
import com.brareto.wallpaper.pay.vm.PaymentViewModel;

import java.util.Locale;

/**
 * Payment sheet binding: the chosen way to pay selects its row (the rows' backgrounds show the
 * selected state) and the amount is shown as a price.
 */
public class PayDialogPaymentBindingImpl extends PayDialogPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView mboundView7;

    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x8.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        // Each id's index in the bindings array; index 0 (the root) and index 7 (the price text)
        // are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 1);
        sViewsWithIds.put(R.id.clWeChatPay, 2);
        sViewsWithIds.put(R.id.clAliPay, 3);
        sViewsWithIds.put(R.id.btnPay, 4);
        sViewsWithIds.put(R.id.tvPrivacyAgreement, 5);
        sViewsWithIds.put(R.id.tvTermsOfUse, 6);
    }

    public PayDialogPaymentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, indexes 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PayDialogPaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed fields: 0 paymentType, 1 amount.
        super(bindingComponent, root, 2
                , (Button) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks used by executeBindings (0xd and 0xe), so the next pass binds
            // every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaymentViewModel) variable);
        }
        else {
            // Any other variable id is not taken, and false tells the caller so.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is also in both masks, so a new view model rebinds the rows and the price and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dirty bits: 0x1 paymentType, 0x2 amount, 0x4 view model set, 0x8 invalidate all.
        if (fieldId != BR._all) {
            // Only whole-value changes (BR._all) mark anything dirty; any other field id is
            // ignored.
            return false;
        }
        synchronized (this) {
            // Local field 0 is paymentType and any other local field is amount, matching the
            // indexes passed to updateLiveDataRegistration.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared together under the lock, so a change marked while
            // binding runs stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel viewModel = mViewModel;
        boolean weChatPaySelected = false;
        boolean aliPaySelected = false;
        String amountText = null;
        // read viewModel.paymentType == PaymentType.WeChatPay, == PaymentType.AliPay
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<PaymentType> paymentType = viewModel != null ? viewModel.getPaymentType() : null;
            // Registering null (no view model) drops any observer left from an earlier view model.
            updateLiveDataRegistration(0, paymentType);
            PaymentType type = paymentType != null ? paymentType.getValue() : null;
            // Example: with the default WeChatPay, the WeChat row is selected and the AliPay row
            // is not; a null value selects neither.
            weChatPaySelected = type == PaymentType.WeChatPay;
            aliPaySelected = type == PaymentType.AliPay;
        }
        // read String.format("\uFFE5%.2f", viewModel.amount); no amount shows no price
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Float> amount = viewModel != null ? viewModel.getAmount() : null;
            updateLiveDataRegistration(1, amount);
            Float value = amount != null ? amount.getValue() : null;
            // Example: 9.9 gives the prefix followed by 9.90; the decimal separator follows the
            // default locale, so it can be a comma.
            amountText = value != null ? String.format(Locale.getDefault(), "\uFFE5%.2f", value) : null;
        }
        // Same masks as the reads: a pass with only 0x2 (amount) gives 0x2 & 0xd = 0, so the rows'
        // selection is left untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            this.clWeChatPay.setSelected(weChatPaySelected);
            this.clAliPay.setSelected(aliPaySelected);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null text clears the price.
            TextViewBindingAdapter.setText(this.mboundView7, amountText);
        }
    }
}
