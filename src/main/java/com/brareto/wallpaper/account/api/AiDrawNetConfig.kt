/*
 * Supplies the network configuration that both lazily created API clients are built with; here it
 * sets only a base URL.
 */
package com.brareto.wallpaper.account.api

import com.brareto.architecture.network.NetConfig
import com.brareto.architecture.network.NetHandlerProvider

class AiDrawNetConfig : NetHandlerProvider {

    override fun getNetConfig(): NetConfig {
        return NetConfig.Builder()
            .baseUrl("https://api.backend-service.example/v4/aidraw/")
            .build()
    }
}
