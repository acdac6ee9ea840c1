/*
 * Adds one entry to the given map: the PayProvider interface's full class name as key and
 * PayProviderImpl's full class name as value.
 */
package com.brareto.provider.generate

import com.brareto.architecture.provider.ProviderRegister
import java.util.HashMap

class ProviderRegister_module_pay : ProviderRegister {
    override fun register(map: HashMap<String, String?>) {
        map["com.brareto.wallpaper.common.provider.pay.PayProvider"] = "com.brareto.wallpaper.pay.PayProviderImpl"
    }
}
