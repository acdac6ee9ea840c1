/*
 * Holds shared string keys, each constant equal to its own name.
 */
package com.brareto.wallpaper.main.utils

object EventManager {
    const val KEY_RETRY = "KEY_RETRY"
    const val KEY_SETTING_PAGE = "KEY_SETTING_PAGE"
    const val KEY_MY_HISTORY_PAGE = "KEY_MY_HISTORY_PAGE"
    const val KEY_MY_HISTORY_TYPE = "KEY_MY_HISTORY_TYPE"
}
