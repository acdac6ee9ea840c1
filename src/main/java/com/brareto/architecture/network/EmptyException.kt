package com.brareto.architecture.network

import java.io.IOException

/** 数据异常：业务接口返回的数据异常 */
class EmptyException(message: String = "数据为空") : IOException(message)
