/*
 * Declares the payment contract: two payment channels, each offered both as a callback method and
 * as a suspend method returning a PayResult, plus a payment dialog and paged product-list lookups
 * by VIP type. The init override only defers to the BaseProvider default.
 */
package com.brareto.wallpaper.common.provider.pay

import android.content.Context
import androidx.annotation.Keep
import com.brareto.architecture.provider.BaseProvider

@Keep
interface PayProvider : BaseProvider {
    override fun init(context: Context) {
        super.init(context)
    }

    fun aliPay(title: String, price: Float, id: String, callback: (PayResult) -> Unit)

    suspend fun aliPaySuspend(title: String, price: Float, id: String): PayResult

    fun wechatPay(title: String, price: Float, id: String, callback: (PayResult) -> Unit)

    suspend fun wechatPaySuspend(title: String, price: Float, id: String): PayResult

    fun showPaymentDialog(title: String, price: Float, id: String, callback: (PayResult) -> Unit)

    /**
     * page defaults to 0 here and in the suspend variant.
     */
    fun getProductListByType(vipType: Int, page: Int = 0, callback: (List<ProductListBean>?) -> Unit)

    suspend fun getProductListByTypeSuspend(vipType: Int, page: Int = 0): List<ProductListBean>?
}
