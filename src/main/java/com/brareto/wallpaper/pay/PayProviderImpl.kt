/*
 * Implements the payment provider on top of two server calls and two client payment tools. One
 * server call fetches product lists, and the other creates an order that AliPayTool or
 * WeChatPayTool turns into a payment reported as a PayResult. Each operation has a callback form,
 * run through launchPayApi with an onError block, and a suspend form, run through suspendPayApi
 * inside try/catch. Every payment path creates the order first and only then starts the client
 * tool. The dialog path instead shows PaymentDialog and passes its result back through a static
 * resultCallback held on the dialog class.
 */
package com.brareto.wallpaper.pay

import android.content.Context
import android.os.Bundle
import com.brareto.architecture.activity.ActivityTracker
import com.brareto.wallpaper.common.R
import com.brareto.wallpaper.common.provider.pay.PayProvider
import com.brareto.wallpaper.common.provider.pay.PayResult
import com.brareto.wallpaper.common.provider.pay.ProductListBean
import com.brareto.wallpaper.pay.api.launchPayApi
import com.brareto.wallpaper.pay.api.suspendPayApi
import com.brareto.wallpaper.pay.ui.PaymentDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PayProviderImpl : PayProvider {

    override fun init(context: Context) {
        super.init(context)
    }

    override fun getProductListByType(
        type: Int,
        goodsType: Int,
        callback: (List<ProductListBean>?) -> Unit
    ) {
        // Request failures go to onError, so the caller gets null both for an error and for a
        // response whose data is null.
        launchPayApi(onError = {
            callback.invoke(null)
        }) {
            val bean = getPayItems(type, goodsType)
            callback.invoke(bean.data)
        }
    }

    /**
     * 拉起微信支付宝支付弹框
     */
    override fun showPaymentDialog(
        productId: String,
        price: Float,
        userId: String,
        callback: (PayResult) -> Unit
    ) {
        // With no tracked top activity, nothing is shown and callback is never invoked.
        ActivityTracker.ActivityStack.topActivity()?.let { context ->
            (PaymentDialog().apply {
                arguments = Bundle().apply {
                    putString("productId", productId)
                    putFloat("price", price)
                }
            }.also {
                // resultCallback is shared on the dialog class, so a later call replaces it.
                // Clearing it after the first result stops a stale caller from receiving another
                // one and releases the captured callback.
                PaymentDialog.resultCallback = {
                    callback.invoke(it)
                    PaymentDialog.resultCallback = null
                }
            }).also {
                val supportFragmentManager = context.supportFragmentManager
                // 同一弹框已在显示时不再重复添加
                if ((supportFragmentManager.findFragmentByTag(it::class.java.simpleName)) !is PaymentDialog) {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.common_anim_translate_bottom_in,
                            R.anim.common_anim_translate_bottom_out
                        )
                        .add(it, it::class.java.simpleName).commit()
                }
            }
        }
    }

    override fun aliPay(
        productId: String,
        price: Float,
        userId: String,
        callback: (PayResult) -> Unit
    ) {
        // Any failure while creating the order or starting the payment is reported as a failed
        // PayResult carrying the exception message.
        launchPayApi(onError = {
            callback.invoke(PayResult.onFail(message ?: ""))
        }) {
            // The Alipay paths pass payType 0 and the WeChat paths pass 1.
            createOrder(
                productId = productId,
                payType = 0,
                totalFee = price
            ).run {
                data?.let {
                    AliPayTool().pay(it, callback)
                } ?: callback.invoke(PayResult.onFail(msg.takeIf {
                    it.isNotEmpty()
                } ?: "创建订单失败"))
            }
        }
    }

    override fun wechatPay(
        productId: String,
        price: Float,
        userId: String,
        callback: (PayResult) -> Unit
    ) {
        launchPayApi(onError = {
            callback.invoke(PayResult.onFail(message ?: ""))
        }) {
            createOrder(
                productId = productId,
                payType = 1,
                totalFee = price
            ).run {
                data?.let {
                    WeChatPayTool().pay(it, callback)
                } ?: callback.invoke(PayResult.onFail(msg.takeIf {
                    it.isNotEmpty()
                } ?: "创建订单失败"))
            }
        }
    }

    /**
     * 支付宝支付，挂起直到支付结果返回
     */
    override suspend fun aliPaySuspend(
        productId: String,
        price: Float,
        userId: String
    ): PayResult {
        // Order creation is caught separately, so its failure returns at once, before any payment
        // tool is created.
        val bean = try {
            suspendPayApi {
                createOrder(productId = productId, payType = 0, totalFee = price)
            }
        } catch (e: Exception) {
            return PayResult.onFail(e.message ?: "支付失败，请稍后重试")
        }
        return try {
            // suspendCoroutine bridges the tool's callback: the coroutine stays suspended until
            // the tool reports and then returns that PayResult.
            bean.data?.let { orderBeanRESP ->
                suspendCoroutine<PayResult> { continuation ->
                    AliPayTool().pay(orderBeanRESP) { result ->
                        continuation.resume(result)
                    }
                }
            } ?: PayResult.onFail(bean.msg.takeIf {
                it.isNotEmpty()
            } ?: "创建订单失败")
        } catch (e: Exception) {
            // Exceptions thrown while starting the payment fall back to the generic retry text
            // when they have no message.
            PayResult.onFail(e.message ?: "支付失败，请稍后重试")
        }
    }

    /**
     * Follows the same two-stage flow as aliPaySuspend, but with payType 1 and WeChatPayTool.
     */
    override suspend fun wechatPaySuspend(
        productId: String,
        price: Float,
        userId: String
    ): PayResult {
        val bean = try {
            suspendPayApi {
                createOrder(productId = productId, payType = 1, totalFee = price)
            }
        } catch (e: Exception) {
            return PayResult.onFail(e.message ?: "支付失败，请稍后重试")
        }
        return try {
            bean.data?.let { orderBeanRESP ->
                suspendCoroutine<PayResult> { continuation ->
                    WeChatPayTool().pay(orderBeanRESP) { result ->
                        continuation.resume(result)
                    }
                }
            } ?: PayResult.onFail(bean.msg.takeIf {
                it.isNotEmpty()
            } ?: "创建订单失败")
        } catch (e: Exception) {
            PayResult.onFail(e.message ?: "支付失败，请稍后重试")
        }
    }

    override suspend fun getProductListByTypeSuspend(
        type: Int,
        goodsType: Int
    ): List<ProductListBean>? {
        // Errors are printed and mapped to null, which matches the null the callback variant
        // passes on failure.
        return try {
            suspendPayApi {
                getPayItems(type, goodsType).data
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
