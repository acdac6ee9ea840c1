/*
 * Waits for one WeChat auth result from the entry provider, then detaches and routes it. Success
 * goes to ThirdLogin.handleWeChatResult, and a user cancel only hides loading. Any other error
 * code reports -1 to the login callback.
 */
package com.brareto.wallpaper.account

import androidx.lifecycle.Observer
import com.brareto.wallpaper.common.provider.wechat_entry.WeChatEntryProvider
import com.brareto.wallpaper.common.ui.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

class WeChatResultObserver(
    private val activity: BaseActivity<*>,
    private val provider: WeChatEntryProvider,
    private val login: ThirdLogin
) : Observer<BaseResp> {
    override fun onChanged(resp: BaseResp?) {
        activity.showLoading(true)
        // Removed before handling, so a later emission cannot repeat the login.
        provider.observeAuthResult<BaseResp>().removeObserver(this)
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    login.handleWeChatResult(resp, activity)
                }

                BaseResp.ErrCode.ERR_USER_CANCEL -> activity.showLoading(false)
                else -> {
                    activity.showLoading(false)
                    login.callback.onLoginError(-1)
                }
            }
        }
    }

}
