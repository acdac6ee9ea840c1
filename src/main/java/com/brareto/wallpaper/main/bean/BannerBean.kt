/*
 * Serializable banner holder: an id, name and type plus a mutable list of nested serializable
 * entries.
 */
package com.brareto.wallpaper.main.bean

import java.io.Serializable

class BannerBean : Serializable {

    var id = 0
    var name = ""
    var type = ""
    var vcoreBannerNews: MutableList<BannerNews> = arrayListOf()

    class BannerNews : Serializable {
        var id = 0
        var preImg = ""
        var title = ""
        var linkUrl = ""
    }

}
