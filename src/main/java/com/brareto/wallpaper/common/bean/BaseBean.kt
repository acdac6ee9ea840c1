/*
 * Generic response envelope: payload in data, plus status code, message, error code and timestamp.
 */
package com.brareto.wallpaper.common.bean

data class BaseBean<T>(
    var data: T?,
    var code: Int = 0,
    var msg: String = "",
    var errorcode: Int = 0,
    var timestamp: Long = 0
)
