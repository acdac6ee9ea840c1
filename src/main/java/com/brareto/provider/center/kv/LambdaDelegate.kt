/*
 * Property delegate for KVOwner: each read and write calls decode or encode on the owner's
 * provider, with the property name as key and groupId as group. For example, kvBoolean(false) on a
 * property named shown reads getBooleanValue("shown", false, groupId).
 */
package com.brareto.provider.center.kv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LambdaDelegate<V : Any>(
    private val decode: KVProvider.(String, V, String) -> V,
    private val encode: KVProvider.(String, V, String) -> Boolean,
    private val defaultValue: V,
) : ReadWriteProperty<KVOwner, V> {

    override fun getValue(thisRef: KVOwner, property: KProperty<*>): V {
        return decode.invoke(
            thisRef.provider,
            property.name,
            defaultValue,
            thisRef.groupId,
        )
    }

    override fun setValue(thisRef: KVOwner, property: KProperty<*>, value: V) {
        // encode's Boolean result is dropped, so a failed write goes unnoticed by the caller.
        encode.invoke(thisRef.provider, property.name, value, thisRef.groupId)
    }
}
