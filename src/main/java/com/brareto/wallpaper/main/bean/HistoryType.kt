/*
 * Enumerates history categories, each paired with a fixed integer type code.
 */
package com.brareto.wallpaper.main.bean

enum class HistoryType(val type: Int) {
    ALL(0),
    AI_DRAW(1),
    MAT(2)
}
