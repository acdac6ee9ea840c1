package com.brareto.architecture.extens

import android.view.View

// 供 binding 类调用的视图工具
object ViewExtensions {

    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
