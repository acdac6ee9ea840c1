package com.brareto.architecture.provider

import com.brareto.architecture.base.application

/** The implementation registered for [clazz], created and initialised once, on first use. */
class ProviderDelegate<T>(private val clazz: Class<T>) : Lazy<T> {

    override val value: T
        get() = synchronized(ProviderCenter) {
            clazz.cast(ProviderCenter.providerInstances[clazz]) ?: run {
                val implClass = ProviderCenter.providerClasses[clazz]
                    ?: throw NullPointerException("not found provider impl : ${clazz.simpleName} , please check @Provider")
                val instance = clazz.cast(implClass.newInstance())!!
                (instance as BaseProvider).init(application.applicationContext)
                ProviderCenter.providerInstances[clazz] = instance
                instance
            }
        }

    override fun isInitialized(): Boolean = synchronized(ProviderCenter) {
        ProviderCenter.providerInstances.containsKey(clazz)
    }
}
