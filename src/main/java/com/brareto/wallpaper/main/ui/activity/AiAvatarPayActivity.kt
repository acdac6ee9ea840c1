/*
 * Payment screen for an AI avatar purchase: initData loads the price options into
 * PriceComboAdapter, and the confirm button pays for whichever item the adapter reports as
 * selected. Payment runs through PayProvider's dialog, whose callback hands a PayResult to
 * handlePayResult. On success it logs purchase events to Umeng and AppsFlyer, sets RESULT_OK and
 * closes. Failure shows a toast with the message, and cancel leaves the screen open. Separately,
 * TimeoutViewModel's duration is observed to keep the estimated wait text current.
 */
package com.brareto.wallpaper.main.ui.activity

import androidx.activity.viewModels
import com.appsflyer.AppsFlyerLib
import com.brareto.architecture.base.AppContext
import com.brareto.architecture.extens.setOnClickWithInterval
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.provider.pay.PayProvider
import com.brareto.wallpaper.common.provider.pay.PayResult
import com.brareto.wallpaper.common.provider.pay.ProductListBean
import com.brareto.wallpaper.common.ui.BaseActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.adapter.PriceComboAdapter
import com.brareto.wallpaper.main.binding.PriceSheetBinding
import com.brareto.wallpaper.main.vm.TimeoutViewModel
import com.umeng.analytics.MobclickAgent
import java.util.HashMap
import java.util.Locale

class AiAvatarPayActivity : BaseActivity<PriceSheetBinding>() {

    override fun getLayoutId(): Int {
        return layoutId
    }

    private val layoutId = R.layout.main_activity_3d_avatar_pay

    /**
     * Resolved through ProviderDelegate and used for both the product list request and the payment
     * dialog.
     */
    private val payProvider: PayProvider by ProviderDelegate<PayProvider>(PayProvider::class.java)

    private val timeoutViewModel by viewModels<TimeoutViewModel>()

    private val priceComboAdapter: PriceComboAdapter = PriceComboAdapter()

    override fun initView() {
        binding.priceList.adapter = priceComboAdapter
        // 返回按钮
        binding.backButton.setOnClickWithInterval {
            finish()
        }
        // 充值按钮
        binding.confirmButton.setOnClickWithInterval {
            // Null when the adapter has no selection, in which case the tap does nothing.
            val productListBean = priceComboAdapter.getSelectedItem()
            productListBean?.apply {
                payProduct(this)
            }
        }
        // Each emitted duration string replaces the wait-time text via updateWaitTime.
        timeoutViewModel.duration.observe(this) {
            updateWaitTime(it)
        }
    }


    private fun payProduct(bean: ProductListBean) {
        // A missing product id falls back to an empty string and a missing price to 0f before the
        // dialog is shown.
        payProvider.showPaymentDialog(
            bean.productId ?: "",
            bean.price?.toFloat() ?: 0f,
            ""
        ) {
            handlePayResult(it, bean)
        }
    }

    private fun handlePayResult(result: PayResult, bean: ProductListBean) {
        when (result) {
            is PayResult.Success<*> -> {
                val eventMap = HashMap<String, Any>()
                eventMap["product"] = bean.title ?: ""
                MobclickAgent.onEventObject(AppContext.getContext(), "Purchase_Success", eventMap)
                val afEventMap = HashMap<String, Any>()
                // Revenue is sent as the bean's price as stored, with an empty string when the
                // price is missing.
                afEventMap["af_revenue"] = bean.price ?: ""
                afEventMap["currency"] = "CNY"
                afEventMap["af_content_id"] = bean.productId ?: ""
                AppsFlyerLib.getInstance().logEvent(AppContext.getContext(), "Purchase_Success", afEventMap)
                // RESULT_OK is set before finish so the launching screen can tell the purchase
                // succeeded.
                setResult(RESULT_OK)
                finish()
            }

            is PayResult.Fail -> {
                ToastUtils2.showToast("支付失败 ${result.msg}")
            }

            is PayResult.Cancel -> {
            }
        }
    }

    private fun updateWaitTime(time: String) {
        binding.waitTimeText.text =
            String.format(Locale.getDefault(), "预计等待%s分钟", time)
    }

    override fun initData() {
        requestAiAvatarPriceList {
            priceComboAdapter.setList(it)
        }
    }

    /**
     * 请求AI头像列表
     */
    private fun requestAiAvatarPriceList(callback: (list: List<ProductListBean>) -> Unit) {
        payProvider.getProductListByType(0, 1) {
            // A null list is dropped, so the callback never runs and the adapter keeps whatever it
            // showed before.
            if (it == null) return@getProductListByType
            callback.invoke(it)
        }
    }
}
