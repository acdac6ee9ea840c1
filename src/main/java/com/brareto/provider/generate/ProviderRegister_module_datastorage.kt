package com.brareto.provider.generate

import com.brareto.architecture.provider.ProviderRegister
import java.util.HashMap

class ProviderRegister_module_datastorage : ProviderRegister {
    override fun register(map: HashMap<String, String?>) {
        // Key is the KVProvider interface name, and the value names its implementing class.
        map["com.brareto.provider.center.kv.KVProvider"] = "com.brareto.datastorage.kv.NewKVProviderImpl"
    }
}
