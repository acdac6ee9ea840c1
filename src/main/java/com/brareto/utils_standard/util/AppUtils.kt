package com.brareto.utils_standard.util

import com.brareto.architecture.base.AppContext

object AppUtils {

    // 应用名称，取自清单的 label
    @JvmStatic
    fun getAppName(): String {
        val context = AppContext.getContext()
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
