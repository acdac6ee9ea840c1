/*
 * Adds one entry to the given map: the AppProvider interface's full class name as key and
 * AppProviderImpl's full class name as value.
 */
package com.brareto.provider.generate

import com.brareto.architecture.provider.ProviderRegister
import java.util.HashMap

class ProviderRegister_app : ProviderRegister {
    override fun register(map: HashMap<String, String?>) {
        map["com.brareto.wallpaper.common.provider.AppProvider"] = "com.brareto.wallpaper.AppProviderImpl"
    }
}
