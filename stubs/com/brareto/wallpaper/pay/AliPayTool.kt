// Stand-in for the app's Alipay client (AliPayTool, which hands an order to the Alipay SDK): a plain
// billing stand-in. There is no Alipay here: the order is answered unpaid, on the main thread as
// the SDK's answer comes; only test code may set paid.
package com.brareto.wallpaper.pay

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import com.brareto.wallpaper.common.provider.pay.PayResult
import com.brareto.wallpaper.pay.bean.OrderBeanRESP

class AliPayTool {

    fun pay(order: OrderBeanRESP, callback: (PayResult) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            callback(if (paid) PayResult.onSuccess(order) else PayResult.onFail("未支付"))
        }
    }

    companion object {
        @VisibleForTesting
        var paid = false
    }
}
