package com.brareto.architecture.network

import java.io.IOException

/** 业务接口异常：具体到接口的异常，比如 code = 400 */
open class ApiException(message: String, val code: Int = 400) : IOException(message)
