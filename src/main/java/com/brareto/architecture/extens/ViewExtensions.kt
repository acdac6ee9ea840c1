package com.brareto.architecture.extens

import android.view.View

object ViewExtensions {
    /** Shows the view, or hides it without keeping its space. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
