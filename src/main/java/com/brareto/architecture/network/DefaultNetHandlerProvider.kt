package com.brareto.architecture.network

/**
 * Holds no settings of its own; always returns the shared ApiCreator.netConfig().
 */
internal class DefaultNetHandlerProvider : NetHandlerProvider {

    override fun config(): NetConfig {
        return ApiCreator.netConfig()
    }

}
