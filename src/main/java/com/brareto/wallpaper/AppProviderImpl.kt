/*
 * Supplies app information: getAppChannel returns a fixed string constant and init does nothing.
 */
package com.brareto.wallpaper

import android.content.Context
import com.brareto.wallpaper.common.provider.AppProvider

/**
 * 提供App有关的信息。
 */
class AppProviderImpl : AppProvider {

    override fun getAppChannel(): String = "1.0.6"

    override fun init(context: Context) {
    }
}
