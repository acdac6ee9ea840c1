package com.brareto.wallpaper.main.bean

/**
 * Exposes a VIP flag, a wait time and a name, none of which can be set from outside.
 */
class VipBean {
    var isVip = false
        private set

    var waitTime: Long = 0
        private set
    val name = ""
}
