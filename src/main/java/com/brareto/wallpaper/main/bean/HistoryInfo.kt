/*
 * Serializable history record with result URLs, creation time, status and an optional nested Param
 * of settings such as seed and prompt.
 */
package com.brareto.wallpaper.main.bean

import java.io.Serializable

class HistoryInfo : Serializable {
    val resultUrls = arrayListOf<String>()
    val modelName = ""
    val token = ""
    val channelName = ""
    var param: Param? = null
    var createTime: Long = 0L
    val workId = ""
    var status = 0

    class Param : Serializable {
        val W = ""
        val H = ""
        var seed: Int = 0
        val hd = ""
        val prompt = ""
    }
}
