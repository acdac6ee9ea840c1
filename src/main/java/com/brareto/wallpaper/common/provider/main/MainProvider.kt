package com.brareto.wallpaper.common.provider.main

import com.brareto.architecture.provider.BaseProvider

/**
 * Opens a web page (url) under a title.
 */
interface MainProvider : BaseProvider {

    fun openWebPage(url: String, title: String)
}
