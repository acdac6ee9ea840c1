package com.brareto.utils_standard.util

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

object ClickUtils {

    // 全局防抖：任一 isGlobal 的监听触发后，所有 isGlobal 的监听在 duration 内都不响应
    private var globalEnabled = true
    private val enableAgain = Runnable { globalEnabled = true }

    abstract class DebouncingClickListener(private val isGlobal: Boolean, private val duration: Long) :
        View.OnClickListener {
        private var lastClick = 0L

        abstract fun onDebouncingClick(v: View?)

        override fun onClick(v: View?) {
            if (isGlobal) {
                if (!globalEnabled) return
                globalEnabled = false
                v?.postDelayed(enableAgain, duration) ?: run { globalEnabled = true }
            } else {
                val now = System.currentTimeMillis()
                if (now - lastClick < duration) return
                lastClick = now
            }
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
