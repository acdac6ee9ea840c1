/*
 * Declares a provider with no members of its own; init only defers to the BaseProvider default.
 */
package com.brareto.wallpaper.common.provider.storage

import android.content.Context
import androidx.annotation.Keep
import com.brareto.architecture.provider.BaseProvider

@Keep
interface FileProvider: BaseProvider {
    override fun init(context: Context) {
        super.init(context)
    }
}
