/*
 * A single-method sink that receives a level, a tag and a message to output.
 */
package com.brareto.wallpaper.common.tools

/**
 *
 * @description    日志打印接口
 */
interface LogPrinter {
    fun print(logLevel: LogLevel, tag: String, contents: String)

}
