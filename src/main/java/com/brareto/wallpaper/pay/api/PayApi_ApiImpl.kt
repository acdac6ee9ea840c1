package com.brareto.wallpaper.pay.api

import com.brareto.architecture.network.ApiCreator
import com.brareto.architecture.network.doLeakRequest
import com.brareto.architecture.network.suspendRequestNetApi
import com.brareto.wallpaper.account.api.AiDrawNetConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

/**
 * SYNCHRONIZED makes concurrent first calls share one created PayApi instead of each building its
 * own.
 */
private val mPayApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    ApiCreator.create(PayApi::class.java, AiDrawNetConfig::class.java)
}

private fun getPayApiInstance(): PayApi {
    return mPayApi
}

/**
 * 返回懒加载创建的 [PayApi] 实例
 * */
fun payApi(): PayApi {
    return getPayApiInstance()
}

/**
 *在kt文件中直接进行调用<br>
 * 注意：job 一定要记得去处理生命周期<br>
 * ```
 * private fun test() {
 *     val job = launchPayApi(onError = {
 *         //here implementation error call
 *     }, onFinally = {
 *         //here implementation finally call
 *     }) {
 *         //here implementation success call
 *     }
 * }
 * ```
 * */
fun launchPayApi(
    context: CoroutineContext = Dispatchers.Main,
    handleError: Boolean = true,
    onError: Throwable.() -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend PayApi.() -> Unit,
): Job {
    // The instance is resolved inside the launched block, so it is first created on the request's
    // context.
    return doLeakRequest(context, handleError, onError, onFinally) {
        payApi().call()
    }
}

/**
 * 在协程中调用<br>
 *
 * ```
 * private suspend fun test(){
 *       suspendPayApi {
 *           //here implementation success call
 *       }.let {
 *           //if finish dosomething...
 *       }
 * }
 * ```
 * */
@Throws
suspend fun <T : Any?> suspendPayApi(handleError: Boolean = true, call: suspend PayApi.() -> T): T {
    // handleError is passed through unchanged; whatever the block returns, including null, is the
    // result.
    return suspendRequestNetApi(handleError) {
        val res = payApi().call()
        return@suspendRequestNetApi res
    }
}
