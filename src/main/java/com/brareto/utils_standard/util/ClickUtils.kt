package com.brareto.utils_standard.util

import android.annotation.SuppressLint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

object ClickUtils {

    // isGlobal 的监听共用一个时间戳：任一触发后，duration 内所有 isGlobal 的监听都不响应
    private var globalLastClick: Long? = null

    abstract class DebouncingClickListener(private val isGlobal: Boolean, private val duration: Long) :
        View.OnClickListener {
        private var lastClick: Long? = null

        abstract fun onDebouncingClick(v: View?)

        override fun onClick(v: View?) {
            val now = SystemClock.uptimeMillis()
            val last = if (isGlobal) globalLastClick else lastClick
            if (last != null && now - last in 0 until duration) return
            if (isGlobal) globalLastClick = now else lastClick = now
            onDebouncingClick(v)
        }
    }

    // 按下时半透明，抬起或取消时恢复
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun applyClickEffect(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = 0.8f
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }
}
