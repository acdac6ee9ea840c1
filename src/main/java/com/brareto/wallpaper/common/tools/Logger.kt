/*
 * Routes messages through one private LogPrinter that maps each LogLevel to the matching
 * android.util.Log call and drops all output while enabled is false. Only error is exposed for
 * writing, and enabled starts true.
 */
package com.brareto.wallpaper.common.tools

import android.util.Log

object Logger {

    private var enabled = true

    private val printer = object : LogPrinter {
        override fun print(logLevel: LogLevel, tag: String, contents: String) {
            when (logLevel) {
                LogLevel.VERBOSE -> if (isEnabled()) Log.v(tag, contents)
                LogLevel.DEBUG -> if (isEnabled()) Log.d(tag, contents)
                LogLevel.INFO -> if (isEnabled()) Log.i(tag, contents)
                LogLevel.WARN -> if (isEnabled()) Log.w(tag, contents)
                LogLevel.ERROR -> if (isEnabled()) Log.e(tag, contents)
                // ASSERT is written at error level under the tag plus "_ASSERT", so the tag TLog
                // becomes TLog_ASSERT.
                LogLevel.ASSERT -> if (isEnabled()) Log.e("${tag}_ASSERT", contents)
            }
        }

    }

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun error(msg: String, tag: String = "TLog") {
        printer.print(LogLevel.ERROR, tag, msg)
    }
}
