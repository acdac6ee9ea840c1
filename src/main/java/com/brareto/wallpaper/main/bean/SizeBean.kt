/*
 * Holds a size option whose properties have private setters or are read-only values.
 */
package com.brareto.wallpaper.main.bean

class SizeBean {
    var hd: String? = null
        private set

    var isVip = false
        private set
    val des = ""
    val view = ""
    val H = ""
    val W = ""
}
