/*
 * Immutable title and selected flag; data class copy() yields a changed instance.
 */
package com.brareto.wallpaper.main.bean

data class KeyWord(
    val title: String,
    val selected: Boolean
)
