package com.brareto.architecture.network

/** The global error handler: returns true when it has handled [t] itself. */
fun interface ErrorHandler {
    fun handle(t: Throwable, showToast: Boolean): Boolean
}

class NetConfig(private val baseUrl: String?, private val errorHandler: ErrorHandler? = null) {

    fun baseUrl(): String? = baseUrl

    fun errorHandler(): ErrorHandler? = errorHandler

    class Builder {
        private var baseUrl: String? = null

        fun baseUrl(baseUrl: String): Builder = apply { this.baseUrl = baseUrl }

        fun build(): NetConfig = NetConfig(baseUrl)
    }
}
