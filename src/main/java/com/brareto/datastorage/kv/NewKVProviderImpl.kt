/*
 * Stores key-value data in MMKV, opening the instance by ID on each call: booleans natively,
 * objects as Gson JSON text, and ints in the instance that mmkvWithID(null) gives. A null group
 * means groupName, which setGroup changes for every later call. init must run MMKV.initialize
 * before any read or write.
 */
package com.brareto.datastorage.kv

import android.content.Context
import com.google.gson.Gson
import com.brareto.architecture.base.application
import com.brareto.provider.center.kv.KVProvider
import com.tencent.mmkv.MMKV

class NewKVProviderImpl : KVProvider {

    private var groupName = "sysGroup"

    override fun setGroup(group: String) {
        // An empty group falls back to "sysGroup", so groupName is never empty. Calls that pass a
        // null group use this one.
        this.groupName = if (group.isNotEmpty()) group else "sysGroup"
    }

    override fun getBooleanValue(key: String, defValue: Boolean, group: String?): Boolean {
        return MMKV.mmkvWithID(group ?: groupName).decodeBool(key, defValue)
    }

    override fun <T> getObject(key: String, clazz: Class<T>, defValue: T?, group: String?): T? {
        val stringV = MMKV.mmkvWithID(group ?: groupName).decodeString(key, null)

        // A missing key and a stored empty string both yield defValue, as does JSON that Gson
        // cannot parse into clazz.
        return if (stringV.isNullOrEmpty()) {
            defValue
        } else {
            try {
                Gson().fromJson(stringV, clazz)
            } catch (e: Exception) {
                defValue
            }
        }
    }

    override fun <T> putObject(key: String, value: T?, group: String?): Boolean {
        // Gson writes a null value as the text "null", which getObject later parses back to null,
        // not to defValue.
        val stringV = Gson().toJson(value)
        return MMKV.mmkvWithID(group ?: groupName).encode(key, stringV)
    }

    override fun setBooleanValue(key: String, value: Boolean, group: String?): Boolean {
        return MMKV.mmkvWithID(group ?: groupName).encode(key, value)
    }

    override fun getInt(key: String, defValue: Int): Int {
        return MMKV.mmkvWithID(null).decodeInt(key, defValue)
    }

    override fun putInt(key: String, value: Int): Boolean {
        return MMKV.mmkvWithID(null).encode(key, value)
    }

    override fun init(context: Context) {
        // The context argument is unused; MMKV is initialized with the shared application object.
        MMKV.initialize(application)
    }
}
