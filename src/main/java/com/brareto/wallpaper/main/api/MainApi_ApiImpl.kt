/*
 * Builds one shared MainApi on first use through ApiCreator with AiDrawNetConfig and gives
 * ViewModels two ways to call it. launchMainApi starts the call in viewModelScope with loading,
 * error and finally callbacks, while suspendMainApi suspends and returns the call's nullable
 * result.
 */
package com.brareto.wallpaper.main.api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brareto.architecture.network.ApiCreator
import com.brareto.architecture.network.requestNetApi
import com.brareto.architecture.network.suspendRequestNetApi
import com.brareto.wallpaper.account.api.AiDrawNetConfig

/**
 * SYNCHRONIZED lets only one thread build the instance when several first callers race.
 */
private val mainApiLazy: Lazy<MainApi> = lazy (LazyThreadSafetyMode.SYNCHRONIZED) {
    ApiCreator.create(MainApi::class.java,AiDrawNetConfig::class.java)
}

fun getMainApi() : MainApi = mainApiLazy.value
/**
 * 执行网络请求并使用Retrofit 返回接口接收结果
 */
fun ViewModel.launchMainApi(
    showLoadingDialog:Boolean =true,
    onError: (Throwable.() -> Unit) = {},
    onFinally: (() -> Unit) = {},
    call: suspend MainApi.() -> Unit
) = viewModelScope.requestNetApi(showLoadingDialog,onError,onFinally){
    // The call block runs with the shared MainApi as its receiver.
    getMainApi().call()
}

suspend fun <T> ViewModel.suspendMainApi(
    showLoadingDialog:Boolean =true,
    call: suspend MainApi.() -> T? ) :T? =
    suspendRequestNetApi(showLoadingDialog){
    getMainApi().call()
}
