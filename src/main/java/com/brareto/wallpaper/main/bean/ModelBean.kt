/*
 * Model entry whose isVip can be read anywhere but set only inside the class.
 */
package com.brareto.wallpaper.main.bean

class ModelBean {
    val name = ""
    val des = ""
    var isVip: Boolean = false
        private set
    val workType = ""
    val cmdName = ""
}
