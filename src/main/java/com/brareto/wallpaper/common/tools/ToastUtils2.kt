/*
 * Shows a short toast on the tracked current activity and silently skips it when no activity is
 * available.
 */
package com.brareto.wallpaper.common.tools

import android.widget.Toast
import com.brareto.architecture.activity.ActivityTracker

object ToastUtils2 {

    @JvmStatic
    fun showToast(msg: String) {
        ActivityTracker.ActivityStack.currentActivity()?.let {
            Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
