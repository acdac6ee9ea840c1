/*
 * Base fragment that hands loading requests to its host activity's dialog. Hosts that are not a
 * BaseActivity ignore them.
 */
package com.brareto.wallpaper.common.ui

import androidx.databinding.ViewDataBinding
import com.brareto.architecture.base.LibFragment

abstract class BaseFragment<B : ViewDataBinding> : LibFragment<B>() {


    override fun showLoading(show: Boolean, msg: String) {
        (activity as? BaseActivity<*>)?.showLoading(show, msg)
    }
}
