package com.brareto.wallpaper.common.ui

import com.brareto.architecture.base.EventViewModel

/**
 * Adds nothing to EventViewModel. This is a view model, not a fragment.
 */
open class DefaultFragment : EventViewModel() {

}
