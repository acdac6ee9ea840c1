package com.brareto.wallpaper.pay.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.provider.pay.PayProvider
import com.brareto.wallpaper.common.provider.pay.PayResult
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.pay.ui.PaymentDialog
import kotlinx.coroutines.flow.MutableSharedFlow

/** The payment sheet's state: the product (orderNo), its amount and the chosen way to pay. */
class PaymentViewModel : BaseViewModel() {

    private val payProvider by ProviderDelegate(PayProvider::class.java)

    val paymentType = MutableLiveData(PaymentType.WeChatPay)

    val orderNo = MutableLiveData<String?>()

    val amount = MutableLiveData<Float?>()

    val closeEvent = MutableSharedFlow<Unit>()

    /** Pays for the product the chosen way; the result goes to PaymentDialog.resultCallback. */
    fun startPay() {
        val productId = orderNo.value ?: return
        val price = amount.value ?: 0F
        val callback: (PayResult) -> Unit = { PaymentDialog.resultCallback?.invoke(it) }
        if (paymentType.value == PaymentType.AliPay) {
            payProvider.aliPay(productId, price, "", callback)
        } else {
            payProvider.wechatPay(productId, price, "", callback)
        }
    }
}
