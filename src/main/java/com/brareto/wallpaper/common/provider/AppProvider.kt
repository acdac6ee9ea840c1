/*
 * Lets a provider report the app's distribution channel as a string.
 */
package com.brareto.wallpaper.common.provider

import com.brareto.architecture.provider.BaseProvider

interface AppProvider: BaseProvider {
    fun getAppChannel(): String
}
