package com.brareto.architecture.extens

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** Reads the fragment argument keyed by the property name; null when it has no arguments. */
class FragmentArgDelegate<T>(private val getter: (Bundle, String) -> T?) : ReadOnlyProperty<Fragment, T?> {
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val arguments = thisRef.arguments ?: return null
        return getter(arguments, property.name)
    }
}

/** A fragment argument of any type, keyed by the property name. */
@Suppress("UNCHECKED_CAST")
fun <T> Fragment.arguments(): FragmentArgDelegate<T> = FragmentArgDelegate { arguments, key ->
    arguments.get(key) as T?
}
