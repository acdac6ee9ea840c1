/*
 * Declares the key-value operations that the KV delegates call; a null group argument leaves the
 * choice of group to the implementation.
 */
package com.brareto.provider.center.kv

import com.brareto.architecture.provider.BaseProvider

interface KVProvider : BaseProvider {
    /**
     * The empty companion lets extension members be declared on KVProvider's companion.
     */
    companion object

    fun setGroup(group: String)

    fun getBooleanValue(key: String, defValue: Boolean, group: String?): Boolean

    fun <T> getObject(key: String, clazz: Class<T>, defValue: T?, group: String?): T?

    fun <T> putObject(key: String, value: T?, group: String?): Boolean

    fun setBooleanValue(key: String, value: Boolean, group: String?): Boolean

    fun getInt(key: String, defValue: Int): Int

    fun putInt(key: String, value: Int): Boolean
}
