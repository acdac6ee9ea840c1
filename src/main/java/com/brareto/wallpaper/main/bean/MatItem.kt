/*
 * Immutable item linking an original and a result image with a weight ratio.
 */
package com.brareto.wallpaper.main.bean

data class MatItem(
    val id: String, val title: String, val originalImage: String, val resultImage: String,
    val imageWeightRatio: Float
)
