/*
 * Shows a bottom-sheet payment dialog where the user picks one of two payment types and then
 * starts payment. The product id and price from the fragment arguments go into a PaymentViewModel,
 * which the layout binds to. The pay button, the close icon and the view model's close event each
 * dismiss the dialog. The privacy and terms links open web pages through MainProvider.
 */
package com.brareto.wallpaper.pay.ui

import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.brareto.architecture.extens.floatArg
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.extens.stringArg
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.provider.main.MainProvider
import com.brareto.wallpaper.common.provider.pay.PayResult
import com.brareto.wallpaper.common.ui.BaseDialogFragment
import com.brareto.wallpaper.pay.R
import com.brareto.wallpaper.pay.databinding.PayDialogPaymentBinding
import com.brareto.wallpaper.pay.vm.PaymentType
import com.brareto.wallpaper.pay.vm.PaymentViewModel

class PaymentDialog(
    ) : BaseDialogFragment<PayDialogPaymentBinding>() {

    companion object {

        /**
         * Lives in the companion object, so one callback is shared by every instance of the
         * dialog.
         */
        var resultCallback: ((PayResult) -> Unit)? = null

    }

    private val viewModel: PaymentViewModel by viewModels()

    private val mainProvider: MainProvider by ProviderDelegate(MainProvider::class.java)

    private val productId: String? by stringArg()

    private val price: Float? by floatArg()

    override fun getLayoutId(): Int = R.layout.pay_dialog_payment

    override fun initView() {
        binding.setViewModel(viewModel)
        binding.clAliPay.setOnClickWithInterval {
            viewModel.paymentType.value = PaymentType.AliPay
        }
        binding.clWeChatPay.setOnClickWithInterval {
            viewModel.paymentType.value = PaymentType.WeChatPay
        }
        binding.btnPay.setOnClickWithInterval {
            // Payment is started and the dialog closes at once, without waiting for the payment
            // outcome.
            viewModel.startPay()
            dismiss()
        }
        binding.tvPrivacyAgreement.setOnClickWithInterval {
            mainProvider.openWebPage("http://policy.example/official/PrivacyPolicy.html", "隐私政策")
        }
        binding.tvTermsOfUse.setOnClickWithInterval {
            mainProvider.openWebPage("http://policy.example/official/UserProtocol.html", "用户协议")
        }
        binding.ivClose.setOnClickWithInterval {
            dismiss()
        }
    }

    override fun initData() {
        // The product id is stored as the order number; if an argument is absent, null is written
        // into the view model.
        viewModel.orderNo.value = productId
        viewModel.amount.value = price
        // Collection suspends whenever the view is below resumed and is cancelled with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.closeEvent.collect {
                dismiss()
            }
        }
    }

    override fun setDialogSize(size: IntArray) {
        // The three slots set width, height and gravity, so the dialog spans the full width at the
        // bottom.
        size[0] = MATCH_PARENT
        size[1] = WRAP_CONTENT
        size[2] = Gravity.BOTTOM
    }

    override fun styleRes(): Int {
        return com.brareto.wallpaper.common.R.style.MSDialogStyle_bottomSheet
    }
}
