/*
 * Property delegate for KVOwner that keeps an object of clazz under the property's name in the
 * owner's groupId group. It reads through getObject with defaultValue and writes through
 * putObject, whose Boolean result is dropped.
 */
package com.brareto.provider.center.kv

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<V : Any>(
    private val clazz: Class<V>,
    private val defaultValue: V? = null
) : ReadWriteProperty<KVOwner, V?> {

    override fun getValue(thisRef: KVOwner, property: KProperty<*>): V? {
        return thisRef.provider.getObject(property.name, clazz, defaultValue, thisRef.groupId)
    }

    override fun setValue(thisRef: KVOwner, property: KProperty<*>, value: V?) {
        thisRef.provider.putObject(property.name, value, thisRef.groupId)
    }
}
