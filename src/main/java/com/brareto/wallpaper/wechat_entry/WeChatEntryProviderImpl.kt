/*
 * Hands out LiveEventBus channels for WeChat's sign-in and share answers. WXEntryActivity posts
 * under KEY_AUTH_RESULT, so these key strings must stay equal on both sides.
 */
package com.brareto.wallpaper.wechat_entry

import com.brareto.wallpaper.common.provider.wechat_entry.WeChatEntryProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/** WeChat's answers, as the WeChat entry (WXEntryActivity) posts them. */
class WeChatEntryProviderImpl : WeChatEntryProvider {

    /**
     * T is not checked, so sign-in observers must ask for BaseResp, the type that is posted.
     */
    override fun <T> observeAuthResult(): Observable<T> = LiveEventBus.get(KEY_AUTH_RESULT)

    override fun <T> observeShareResult(): Observable<T> = LiveEventBus.get(KEY_SHARE_RESULT)

    companion object {
        const val KEY_AUTH_RESULT = "KEY_WECHAT_AUTH_RESULT"
        const val KEY_SHARE_RESULT = "KEY_WECHAT_SHARE_RESULT"
    }
}
