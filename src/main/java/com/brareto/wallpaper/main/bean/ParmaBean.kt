/*
 * Mutable string fields for a prompt, seed, H and W; only hd is nullable.
 */
package com.brareto.wallpaper.main.bean

class ParmaBean {
    var hd: String? = null
    var prompt: String = ""
    var seed: String = "0"
    var H: String = ""
    var W: String = ""

}
