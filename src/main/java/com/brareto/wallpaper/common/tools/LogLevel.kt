/*
 * Six severity levels that a LogPrinter maps to Android log calls.
 */
package com.brareto.wallpaper.common.tools

enum class LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT
}
