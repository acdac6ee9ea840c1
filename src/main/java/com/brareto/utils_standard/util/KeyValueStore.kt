package com.brareto.utils_standard.util

import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.provider.center.kv.KVProvider

/** App-wide flags kept in the kv store's default group. */
class KeyValueStore private constructor() {

    private val provider by ProviderDelegate(KVProvider::class.java)

    fun put(key: String, value: Boolean) {
        provider.setBooleanValue(key, value, null)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return provider.getBooleanValue(key, defValue, null)
    }

    companion object {
        @JvmStatic
        val instance = KeyValueStore()
    }
}
