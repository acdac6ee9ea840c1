/*
 * Receives WeChat's callback intent and lets the WeChat SDK decode it into onReq or onResp on this
 * handler. It posts sign-in responses on LiveEventBus under the auth key, then closes.
 */
package com.brareto.wallpaper.wxapi

import android.app.Activity
import android.os.Bundle
import com.brareto.wallpaper.wechat_entry.WeChatEntryProviderImpl
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** The screen WeChat answers to (it must be <package>.wxapi.WXEntryActivity): posts a sign-in answer and closes. */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, WECHAT_APP_ID, true).handleIntent(intent, this)
        // It shows nothing of its own, so it finishes once the intent is handed to the SDK.
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            // Only SendAuth responses are posted; any other response is dropped, so nothing
            // reaches the share key from here.
            LiveEventBus.get<BaseResp>(WeChatEntryProviderImpl.KEY_AUTH_RESULT).post(resp)
        }
    }

    companion object {
        private const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
