/*
 * Carries a width and a height as strings, each defaulting to "0".
 */
package com.brareto.wallpaper.main.bean

class SubmitSizeBean(
    var width: String = "0",
    var height: String = "0"
)
