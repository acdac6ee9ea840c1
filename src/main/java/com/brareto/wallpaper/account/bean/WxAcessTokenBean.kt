package com.brareto.wallpaper.account.bean

/** WeChat's answer to the code-for-token call; errcode is set instead of access_token on failure. */
data class WxAcessTokenBean(
    var access_token: String = "",
    var openid: String = "",
    var errcode: String = ""
)
