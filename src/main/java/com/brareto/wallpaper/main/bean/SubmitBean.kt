/*
 * Groups the prompt text with the chosen art type, size and model beans.
 */
package com.brareto.wallpaper.main.bean

class SubmitBean(
    val text: String = "",
    val artTypeBean: ArtTypeBean,
    val sizeBean: SizeBean,
    val modelBean: ModelBean
)
