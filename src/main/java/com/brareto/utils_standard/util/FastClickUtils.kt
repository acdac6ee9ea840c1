package com.brareto.utils_standard.util

object FastClickUtils {

    private var lastClick = 0L

    // 距上次点击不足 500ms 视为连点
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClick < 500) return true
        lastClick = now
        return false
    }
}
