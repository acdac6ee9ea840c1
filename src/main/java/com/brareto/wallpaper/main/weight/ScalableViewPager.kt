package com.brareto.wallpaper.main.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A pager whose page image can be zoomed and moved: between onMovingStart and onMovingEnd the
 * pager leaves the touches to the page instead of turning it.
 */
class ScalableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var childMoving = false

    fun onMovingStart() {
        childMoving = true
    }

    fun onMovingEnd() {
        childMoving = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return !childMoving && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return !childMoving && super.onTouchEvent(ev)
    }
}
