/*
 * Wraps a failed response envelope, passing its msg and code to ApiException and keeping the
 * envelope for callers.
 */
package com.brareto.wallpaper.common.bean

import com.brareto.architecture.network.ApiException

class HttpException(val baseBean: BaseBean<*>) : ApiException(baseBean.msg, baseBean.code)
