/*
 * Adds one entry to the given map: the MainProvider interface's full class name as key and
 * MainProviderImpl's full class name as value.
 */
package com.brareto.provider.generate

import com.brareto.architecture.provider.ProviderRegister
import java.util.HashMap

class ProviderRegister_module_main : ProviderRegister {
    override fun register(map: HashMap<String, String?>) {
        map["com.brareto.wallpaper.common.provider.main.MainProvider"] = "com.brareto.wallpaper.main.MainProviderImpl"
    }
}
