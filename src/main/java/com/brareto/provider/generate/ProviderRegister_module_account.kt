/*
 * Puts the AccountProvider interface's full class name as key and AccountProviderImpl's as value,
 * replacing any entry already under that key.
 */
package com.brareto.provider.generate

import com.brareto.architecture.provider.ProviderRegister
import java.util.HashMap

class ProviderRegister_module_account : ProviderRegister {
    override fun register(map: HashMap<String, String?>) {
        map["com.brareto.wallpaper.common.provider.account.AccountProvider"] = "com.brareto.wallpaper.account.AccountProviderImpl"
    }
}
