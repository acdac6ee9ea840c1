/*
 * Declares a provider contract that returns observable streams of auth results and share results,
 * typed by the caller.
 */
package com.brareto.wallpaper.common.provider.wechat_entry

import com.jeremyliao.liveeventbus.core.Observable
import com.brareto.architecture.provider.BaseProvider

interface WeChatEntryProvider : BaseProvider {

    fun <T> observeAuthResult(): Observable<T>

    fun <T> observeShareResult(): Observable<T>
}
