/*
 * Maps the payment sheet's layout id, or its root view's tag, to PayDialogPaymentBindingImpl, and
 * maps binding variable ids back to their names. Layouts and tags it does not know give null or 0
 * instead of an error.
 */
package com.brareto.wallpaper.pay;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brareto.wallpaper.pay.databinding.PayDialogPaymentBindingImpl;

import java.util.HashMap;

/**
 * Resolves this module's one data-bound layout, the payment sheet, to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The tag the layout's root view carries; getDataBinder compares it exactly and getLayoutId
     * looks it up.
     */
    private static final String PAY_DIALOG_PAYMENT = "layout/pay_dialog_payment_0";
    private static final int LAYOUT_PAYDIALOGPAYMENT = 1;
    /**
     * SparseIntArray.get returns 0 for an unknown layout id, which the > 0 test below treats as
     * not this module's layout.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(1);

    static {
        LAYOUT_IDS.put(R.layout.pay_dialog_payment, LAYOUT_PAYDIALOGPAYMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout id with an untagged root cannot be checked, so this throws instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_PAYDIALOGPAYMENT) {
                if (PAY_DIALOG_PAYMENT.equals(tag)) {
                    return new PayDialogPaymentBindingImpl(bindingComponent, view);
                }
                // The layout id matched but the tag did not, so no binding is built for this view.
                throw new IllegalArgumentException("The tag for pay_dialog_payment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Layouts with several root views are not mapped here; this gives null for any input.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // An unknown tag gives 0, not null.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for any id other than _all and viewModel.
        return InnerBrLookup.sKeys.get(localId);
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put(PAY_DIALOG_PAYMENT, R.layout.pay_dialog_payment);
        }
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }
}
