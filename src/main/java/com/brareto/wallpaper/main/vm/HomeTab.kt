/*
 * Declares four tab constants, whose ordinals follow this declaration order.
 */
package com.brareto.wallpaper.main.vm

enum class HomeTab {
    MAT_DRAWING,

    /**
     * 制作
     */
    MAKE,

    /**
     * 历史
     */
    HISTORY,

    /**
     * 设置
     */
    SETTING
}
