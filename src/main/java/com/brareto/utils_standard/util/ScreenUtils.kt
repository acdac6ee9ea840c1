package com.brareto.utils_standard.util

import com.brareto.architecture.base.AppContext

object ScreenUtils {

    @JvmStatic
    fun getScreenWidth(): Int = AppContext.getContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = AppContext.getContext().resources.displayMetrics.heightPixels
}
