/*
 * Supplies the NetConfig by returning whatever ApiCreator.netConfig() gives on each call.
 */
package com.brareto.architecture.network

internal class DefaultNetHandlerProvider : NetHandlerProvider {

    override fun getNetConfig(): NetConfig {
        return ApiCreator.netConfig()
    }

}
