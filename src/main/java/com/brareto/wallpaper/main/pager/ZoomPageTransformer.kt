/*
 * ViewPager calls transformPage for each page as it scrolls, with position 0 for the centred page
 * and ±1 one page away. The centred page is scaled to 0.8, a neighbour shrinks linearly toward
 * 0.52 as it moves out, and pages at or beyond one page stay at 0.52. Each page is then shifted
 * against its position, pulling side pages toward the centre.
 */
package com.brareto.wallpaper.main.pager

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.brareto.utils_standard.util.ScreenUtils
import kotlin.math.abs

class ZoomPageTransformer() : ViewPager.PageTransformer {
    
    private val minScale = 0.52f
    private val selectedScale = 0.8f

    private val translationDistance = 60f
    override fun transformPage(page: View, position: Float) {
        val absPosition = abs(position)
        if (position == 0f) {
            // 选中项
            page.scaleX = selectedScale
            page.scaleY = selectedScale
            page.translationX = 0f
        } else if (position > -1f && position < 0f) {
            // 左侧页面 (上一项)
            val scale = minScale + (selectedScale - minScale) * (1 - absPosition)
            page.scaleY = scale
            page.scaleX = scale
        } else if (position > 0f && position < 1f) {
            // 右侧页面 (下一项)
            val scale = selectedScale - (selectedScale - minScale) * position
            page.scaleY = scale
            page.scaleX = scale
        } else {
            // 其他页面
            page.scaleX = minScale
            page.scaleY = minScale
        }
        // 根据 position 设置 translationX，使页面之间有间隙
        val translationX = (selectedScale - (selectedScale - minScale)) * ScreenUtils.getScreenWidth() / 2 * position

        // With a 1080-pixel screen at position 1: −60 − 280.8 = −340.8, which moves the right page
        // leftward.
        page.translationX = position * -translationDistance + translationX * -1
    }

}
