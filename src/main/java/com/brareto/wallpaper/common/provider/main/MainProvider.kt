package com.brareto.wallpaper.common.provider.main

import com.brareto.architecture.provider.BaseProvider

/**
 * Both arguments are plain strings, so any structure inside data is left to the implementing side
 * to parse.
 */
interface MainProvider : BaseProvider {

    fun openWebPage(url: String, title: String)
}
