package com.brareto.wallpaper.main.bean

/**
 * Exposes a times count, a VIP flag and a name, none of which can be set from outside.
 */
class TimesBean {
    var times = 0
        private set

    var isVip = false
        private set
    val name = ""
}
