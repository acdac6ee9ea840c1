/*
 * Base for data-bound dialog fragments that gives every one of them the MSDialogStyle theme
 * through styleRes.
 */
package com.brareto.wallpaper.common.ui

import androidx.databinding.ViewDataBinding
import com.brareto.architecture.base.LibDialogFragment
import com.brareto.wallpaper.common.R

abstract class BaseDialogFragment<B : ViewDataBinding> : LibDialogFragment<B>() {

    override fun styleRes(): Int {
        return R.style.MSDialogStyle
    }

}
