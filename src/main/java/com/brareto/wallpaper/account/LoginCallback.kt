/*
 * Receives login outcomes: a request body for third-party or email login, or an error code.
 */
package com.brareto.wallpaper.account

import com.brareto.wallpaper.account.bean.ReqThirdLoginBody

interface LoginCallback {
    fun onThirdPartyLogin(req: ReqThirdLoginBody)
    fun onEmailLogin(req: ReqThirdLoginBody)
    fun onLoginError(errorCode: Int)

    companion object
}
