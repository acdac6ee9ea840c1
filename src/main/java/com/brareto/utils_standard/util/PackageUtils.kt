package com.brareto.utils_standard.util

import android.content.pm.PackageManager
import com.brareto.architecture.base.AppContext

object PackageUtils {

    @JvmStatic
    fun isAppInstalled(packageName: String): Boolean = try {
        AppContext.getContext().packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
