package com.brareto.wallpaper.main.vm

/**
 * Picture ratios offered for a drawing task; normalized is the "width:height" form sent as sizeRatio.
 */
enum class RatioType(val normalized: String) {
    RATIO_9_16("9:16"),
    RATIO_16_9("16:9"),
    RATIO_1_1("1:1"),
    RATIO_4_3("4:3"),
    RATIO_3_4("3:4")
}
