/*
 * Immutable record whose fields are all nullable, so every read must handle null.
 */
package com.brareto.wallpaper.main.bean

data class ResponseMat(
    val id: String?,
    val title:String?,
    val originalImage: String?,
    val resultImage: String?,
    val textWeightRatio: Float?,
    val imageWeightRatio: Float?
)
