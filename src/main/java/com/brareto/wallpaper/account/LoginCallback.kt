package com.brareto.wallpaper.account

import com.brareto.wallpaper.account.bean.ReqThirdLoginBody

interface LoginCallback {
    fun onThirdPartyLogin(login: ReqThirdLoginBody)
    fun onEmailLogin(email: ReqThirdLoginBody)
    fun onLoginError(errorCode: Int)

    companion object
}
