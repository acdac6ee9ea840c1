/*
 * Base activity that backs showLoading with one lazily created loading dialog and sets a light
 * status bar.
 */
package com.brareto.wallpaper.common.ui

import androidx.databinding.ViewDataBinding
import com.brareto.architecture.base.LibActivity
import com.brareto.utils_standard.util.StatusBarUtil
import com.brareto.wallpaper.common.dialog.LoadingDialogHolder

abstract class BaseActivity<B : ViewDataBinding> : LibActivity<B>() {

    private val loadingDialog: LoadingDialogHolder by lazy {
        LoadingDialogHolder(this, this)
    }

    override fun showLoading(show: Boolean, msg: String) {
        if (show) {
            // An empty message shows the plain dialog through showCancelable(false). Any other
            // text goes through showWithMessage.
            if (msg.isEmpty()) {
                loadingDialog.showCancelable(false)
            } else {
                loadingDialog.showWithMessage(false, msg)
            }
        } else {
            loadingDialog.dismissDialog()
        }
    }

    override fun initStatusBar() {
        // Light mode is set before the base status-bar setup runs.
        StatusBarUtil.setLightMode(this, true)
        super.initStatusBar()
    }

}
