/*
 * Holds two nullable string lists; Gson fills incorrect from the JSON key "error".
 */
package com.brareto.wallpaper.main.bean

import com.google.gson.annotations.SerializedName

data class AiAvatarExampleImage(
    val correct: ArrayList<String>?,
    @SerializedName("error")
    val incorrect: ArrayList<String>?,
)
