/*
 * Gives UserLoginApi the same pattern: a single lazily built client using AiDrawNetConfig, and a
 * ViewModel extension that runs a suspend block against that client through requestNetApi.
 */
package com.brareto.wallpaper.account.api

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brareto.architecture.network.ApiCreator
import com.brareto.architecture.network.requestNetApi
import kotlinx.coroutines.Job
import kotlin.LazyThreadSafetyMode

private val aiDrawLoginApiLazy: Lazy<UserLoginApi> =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ApiCreator.create(UserLoginApi::class.java, AiDrawNetConfig::class.java)
    }

fun getAiDrawLoginApi(): UserLoginApi {
    return getLazyAiDrawLoginApi()
}

/**
 * The request is started in viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
fun ViewModel.launchAiDrawLoginApi(
    showLoading: Boolean = true,
    onError: (e: Throwable) -> Unit = {},
    onFinally: () -> Unit = {},
    call: suspend UserLoginApi.() -> Unit,
): Job = viewModelScope.requestNetApi(showLoading, onError, onFinally) {
    call(getAiDrawLoginApi())
}



private fun getLazyAiDrawLoginApi(): UserLoginApi = aiDrawLoginApiLazy.value
