/*
 * Paged list payload with page flags and numbers; list defaults to null, so callers must handle a
 * missing list.
 */
package com.brareto.wallpaper.common.bean

data class BasePageBean<T>(
    var endRow: Int = 0,
    var firstPage: Int = 0,
    var hasNextPage: Boolean = false,
    var hasPreviousPage: Boolean = false,
    var isFirstPage: Boolean = false,
    var isLastPage: Boolean = false,
    var lastPage: Int = 0,
    var list: ArrayList<T>? = null
)
