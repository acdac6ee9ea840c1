package com.brareto.architecture.network

/** Gives [ApiCreator] the config (base URL, error handler) that an API is created with. */
interface NetHandlerProvider {
    fun getNetConfig(): NetConfig
}
