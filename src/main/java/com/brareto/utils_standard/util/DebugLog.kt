package com.brareto.utils_standard.util

import android.util.Log

object DebugLog {

    @JvmStatic
    fun print(msg: String?) {
        Log.d("DebugLog", msg.toString())
    }
}
