/*
 * Forwards a show flag to the activity's showLoading, with its default empty message.
 */
package com.brareto.architecture.base

object LoadingHelper {
    fun showLoading(activity: LibActivity<*>, show: Boolean) {
        activity.showLoading(show)
    }
}
