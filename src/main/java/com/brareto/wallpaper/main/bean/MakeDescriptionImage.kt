/*
 * Immutable value pairing a nullable image URL with a nullable des text.
 */
package com.brareto.wallpaper.main.bean

data class MakeDescriptionImage(
    val image_url: String?, val des: String?
)
