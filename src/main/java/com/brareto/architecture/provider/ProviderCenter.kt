package com.brareto.architecture.provider

/**
 * The one registry of providers: interface to implementing class, filled from the register files
 * by LibApplication, and interface to the instance created from it. Guarded by its own lock.
 */
object ProviderCenter {
    val providerClasses: MutableMap<Class<*>, Class<*>> = HashMap()

    val providerInstances: MutableMap<Class<*>, Any> = HashMap()
}
