package com.brareto.wallpaper.common.ui

import com.brareto.architecture.base.EventViewModel

/**
 * Adds nothing to EventViewModel.
 */
open class BaseViewModel : EventViewModel() {

}
