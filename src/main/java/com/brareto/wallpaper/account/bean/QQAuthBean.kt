package com.brareto.wallpaper.account.bean

/** QQ's sign-in answer, as the JSON handed to IUiListener.onComplete. */
data class QQAuthBean(
    var access_token: String = "",
    var openid: String = ""
)
