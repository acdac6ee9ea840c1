/*
 * Provides one shared ThirdPartyLoginApi client, built on first access by ApiCreator from that
 * interface and AiDrawNetConfig. launchAccountApi runs a suspend block against this client as its
 * receiver inside doLeakRequest, passing the context, loading flag, error callback and finally
 * callback through unchanged.
 */
package com.brareto.wallpaper.account.api

import com.brareto.architecture.network.ApiCreator
import com.brareto.architecture.network.doLeakRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext

/**
 * SYNCHRONIZED mode ensures that concurrent first callers create the client only once.
 */
private val accountApiLazy: Lazy<ThirdPartyLoginApi> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiCreator.create(ThirdPartyLoginApi::class.java, AiDrawNetConfig::class.java)
    }

fun getAccountApi(): ThirdPartyLoginApi {
    return getLazyAccountApi()
}

/**
 * 开启协程并发起网络请求
 * @param context 协程上下文
 * @param onError 异常回调
 * @param onFinally 结束的回调
 * @param call 网络请求
 */
fun launchAccountApi(
    context: CoroutineContext = Dispatchers.Main,
    showLoading: Boolean = true,
    onError: (e: Throwable) -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend ThirdPartyLoginApi.() -> Unit,
): Job = doLeakRequest(context, showLoading, onError, onFinally) {
    call(getAccountApi())
}



private fun getLazyAccountApi(): ThirdPartyLoginApi = accountApiLazy.value
