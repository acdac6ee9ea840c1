package com.brareto.utils_standard.util

import android.content.Intent
import android.content.pm.PackageManager
import com.brareto.architecture.base.AppContext

object IntentUtils {

    @JvmStatic
    fun isIntentAvailable(intent: Intent): Boolean =
        AppContext.getContext().packageManager
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
}
