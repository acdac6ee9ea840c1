package com.brareto.wallpaper.account.bean

/** QQ's user info; ret is negative on failure. */
data class QQUserInfoBean(
    var ret: Int = 0,
    var gender: String = "",
    var figureurl_qq_1: String = "",
    var nickname: String = ""
)
