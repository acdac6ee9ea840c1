package com.brareto.architecture.extens

import android.app.Activity
import android.os.Bundle
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Reads the intent extra keyed by the property name; null when the intent has no extras. */
class ActivityArg<T>(private val getter: (Bundle, String) -> T?) : ReadOnlyProperty<Activity, T?> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): T? {
        val extras = thisRef.intent?.extras ?: return null
        return getter(extras, property.name)
    }
}
