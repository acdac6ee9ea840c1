/*
 * Models a payment outcome as a closed set: a typed success payload, a failure message, or
 * cancellation. The companion factories only wrap their arguments, and Cancel is one shared
 * object.
 */
package com.brareto.wallpaper.common.provider.pay

sealed class PayResult {

    class Success<T>(val result: T) : PayResult()

    class Fail(val msg: String) : PayResult()

    object Cancel : PayResult()

    companion object {

        fun <T> onSuccess(result: T): Success<T> {
            return Success(result)
        }

        fun onFail(msg: String): Fail {
            return Fail(msg)
        }

        fun onCancel(): Cancel {
            return Cancel
        }
    }
}
