/*
 * Application class that runs Analytics pre-initialisation on creation and offers a cached read of
 * the UMENG_CHANNEL entry from the app's manifest meta-data.
 */
package com.brareto.wallpaper.common

import android.content.pm.PackageManager
import android.text.TextUtils
import com.brareto.architecture.base.AppContext
import com.brareto.architecture.base.LibApplication
import com.brareto.wallpaper.common.tools.Analytics

class App : LibApplication() {
    companion object {
        private var channel: String? = null

        fun loadChannel(): String? {
            var channel: String? = ""
            // A non-empty cached value is returned at once; otherwise the meta-data is read again,
            // giving "" if the meta-data is absent or the package lookup fails, and null if the
            // key is missing.
            if (!TextUtils.isEmpty(App.channel)) return App.channel
            try {
                val packageManager = AppContext.getContext().packageManager
                val metaData =
                    packageManager?.getApplicationInfo(
                        AppContext.getContext().packageName ?: "",
                        PackageManager.GET_META_DATA
                    )?.metaData
                metaData?.let {
                    App.channel = it.getString("UMENG_CHANNEL")
                    channel = App.channel
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return channel
        }
    }

    override fun onCreate() {
        super.onCreate()
        Analytics.preInit(this)
    }
}
