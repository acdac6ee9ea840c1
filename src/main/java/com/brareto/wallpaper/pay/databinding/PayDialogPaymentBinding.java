/*
 * Abstract binding for the payment sheet: the constructor receives the child views already found
 * in the layout and keeps them as final fields, while mViewModel holds the current
 * PaymentViewModel, which the subclass's setViewModel writes and getViewModel reads.
 */
package com.brareto.wallpaper.pay.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.pay.vm.PaymentViewModel;

/**
 * Holds the payment sheet's close button, its two ways to pay, the pay button and the two terms
 * links; the sheet's state is the view model.
 */
public abstract class PayDialogPaymentBinding extends ViewDataBinding {

    @NonNull
    public final Button btnPay;

    @NonNull
    public final ConstraintLayout clAliPay;

    @NonNull
    public final ConstraintLayout clWeChatPay;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvPrivacyAgreement;

    @NonNull
    public final TextView tvTermsOfUse;

    /**
     * Null until setViewModel runs; with no view model, the rows are left unselected and the price
     * shows no text.
     */
    @Nullable
    protected PaymentViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the subclass passes
     * 2, for paymentType and amount.
     */
    protected PayDialogPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPay, ConstraintLayout clAliPay, ConstraintLayout clWeChatPay, ImageView ivClose, TextView tvPrivacyAgreement, TextView tvTermsOfUse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPay = btnPay;
        this.clAliPay = clAliPay;
        this.clWeChatPay = clWeChatPay;
        this.ivClose = ivClose;
        this.tvPrivacyAgreement = tvPrivacyAgreement;
        this.tvTermsOfUse = tvTermsOfUse;
    }

    public abstract void setViewModel(@Nullable PaymentViewModel viewModel);

    @Nullable
    public PaymentViewModel getViewModel() {
        return mViewModel;
    }
}
