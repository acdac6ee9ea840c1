/*
 * Pairs a RatioType with flags for HD output and VIP requirement.
 */
package com.brareto.wallpaper.main.bean

import com.brareto.wallpaper.main.vm.RatioType

data class RatioItem(
    val ratioType: RatioType,
    val isHd: Boolean,
    val needVip: Boolean
)
