/*
 * Holds the state behind a VIP purchase page: the product list, the selected product, login and
 * VIP details, and the chosen payment channel. loadVipItems fills the list and preselects its
 * first entry. pay2 charges that selection through the pay provider and passes the result to
 * handlePayResult. On success, handlePayResult logs analytics and calls refreshVip, which polls
 * the user profile into vipInfo and the profile store. Every outcome is sent to the view as a
 * Boolean on payResultFlow.
 */
package com.brareto.wallpaper.account.vm

import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.appsflyer.AppsFlyerLib
import com.brareto.architecture.base.AppContext
import com.brareto.architecture.base.UiStateFactory
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.account.api.launchAiDrawLoginApi
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.bean.BaseBean
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import com.brareto.wallpaper.common.provider.account.VipInfo
import com.brareto.wallpaper.common.provider.pay.PayProvider
import com.brareto.wallpaper.common.provider.pay.PayResult
import com.brareto.wallpaper.common.provider.pay.ProductListBean
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CancellationException

class VipViewModel : BaseViewModel() {

    // 支付provider
    private val payProvider: Lazy<PayProvider> = ProviderDelegate(PayProvider::class.java)

    // 表示当前选中的商品
    val selectedProduct = MutableLiveData<ProductListBean?>()

    //vip商品列表
    var productList: ObservableArrayList<ProductListBean> = ObservableArrayList()
        private set

    // 登录明细
    val loginInfo = MutableLiveData<LoginInfoRESP?>(UserSettingsStore.getUserLoginInfo2())

    // vip明细
    val vipInfo: MutableLiveData<VipInfo?> = MutableLiveData<VipInfo?>(UserProfileStore.getVipInfo2())

    // 通知页面支付成功失败
    val payResultFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    // 微信支付或支付宝，true为微信，false为支付宝
    val useWechatPay = MutableLiveData(true)

    // VM 内拆分支付结果，view 层只接收结果分支事件
    private fun handlePayResult(result: PayResult, bean: ProductListBean) {
        // Success logs the purchase to Umeng and AppsFlyer, refreshes VIP state and emits true.
        // Fail shows a toast and emits false. Cancel only emits false.
        when (result) {
            is PayResult.Success<*> -> {
                val umParams = hashMapOf<String, Any>()
                umParams["product"] = bean.title ?: ""
                MobclickAgent.onEventObject(AppContext.getContext(), "Purchase_Success", umParams)
                val paramMap = HashMap<String, Any>()
                // The price goes in as it arrives from the product, or as an empty string when it
                // is null.
                paramMap["af_revenue"] = bean.price ?: ""
                paramMap["currency"] = "CNY"
                paramMap["af_content_id"] = bean.productId ?: ""
                AppsFlyerLib.getInstance().logEvent(AppContext.getContext(), "Purchase_Success", paramMap)
                refreshVip() // 支付成功刷新vip
                // The shared flow has no replay, so a result emitted while no collector is active
                // is not delivered to one that subscribes later.
                viewModelScope.launch {
                    payResultFlow.emit(true)
                }
            }

            is PayResult.Fail -> {
                ToastUtils2.showToast("支付失败 ${result.msg}")
                viewModelScope.launch {
                    payResultFlow.emit(false)
                }
            }

            is PayResult.Cancel -> {
                viewModelScope.launch {
                    payResultFlow.emit(false)
                }
            }
        }
    }

    fun refreshVip() {
        // The loading state is hidden once the polling is over.
        loadingState.setValue(UiStateFactory.create(true))
        // The loading state is set before the request and cleared in onFinally, so the loading
        // indicator covers the whole polling loop.
        launchAiDrawLoginApi(
            onFinally = {
                loadingState.setValue(UiStateFactory.create(false))
            }) {
                // 轮询最多5次，成为vip后提前结束
                repeat(5) {
                    val beans: BaseBean<VipInfo> = refreshUserInfo()
                    val info: VipInfo? = beans.data
                    // Each poll writes to the store before the LiveData, so the persisted VIP info
                    // and the observed value stay in step.
                    UserProfileStore.setVipInfo(info)
                    vipInfo.setValue(info)
                    if (info?.userUnionInfo?.vipLevel == "1") {
                        throw CancellationException()
                    }
                }
            }
    }

    /**
     * Takes epoch milliseconds and formats them with the device's default time zone. A null or 0
     * value counts as no membership, so 0L returns "未开通会员".
     */
    fun formatVipExpiry(vipEndDate: Long?): String {
        if (vipEndDate == 0L || vipEndDate == null) {
            return "未开通会员"
        }
        return "到期时间" + SimpleDateFormat("yyyy-MM-dd").format(
            Date(vipEndDate)
        )
    }

    fun loadVipItems() {
        // Type 2 selects the product group requested for this page. A null list leaves the current
        // items and selection unchanged. An empty list clears the items but keeps the previous
        // selection.
        payProvider.value.getProductListByType(2) { list ->
            if (list != null) {
                productList.clear()
                productList.addAll(list)
                if (list.isNotEmpty()) {
                    selectedProduct.setValue(list[0])
                }
            }
        }
    }

    /**
     * 用户的vip状态
     * 根据vip过期时间，vip等级判断
     */
    fun isVip(vipInfo: VipInfo?): Boolean {
        if (vipInfo == null) {
            return false
        }
        val vipLevel = vipInfo.userUnionInfo?.vipLevel
        val endDate = vipInfo.userUnionInfo?.vipEndDate
        // Any non-empty level counts, unlike the "1" check in refreshVip. For example, level "1"
        // with an end date earlier than now returns false.
        return vipLevel != null && vipLevel.isNotEmpty() && endDate != null && endDate > System.currentTimeMillis()
    }

    fun pay2() {
        val bean = selectedProduct.value ?: return
        viewModelScope.launch {
            val productId = bean.productId ?: ""
            val price = bean.price?.toFloat() ?: 0F
            // Only an explicit false selects Alipay, so a null channel value falls through to
            // WeChat Pay.
            val result = if (useWechatPay.value == false) {
                payProvider.value.aliPaySuspend(productId, price, "")
            } else {
                payProvider.value.wechatPaySuspend(productId, price, "")
            }
            handlePayResult(result, bean)
        }
    }
}
