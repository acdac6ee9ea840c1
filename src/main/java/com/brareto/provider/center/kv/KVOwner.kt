/*
 * Gives each implementer a provider property that finds the KVProvider through ProviderCenter on
 * every access. It returns a cached instance first; otherwise it creates the registered class,
 * initializes it with the application context and caches it. The lookup and the store happen under
 * one lock on ProviderCenter, so two threads racing on first use create a single instance. When no
 * class is registered or creating it fails, the getter throws NullPointerException.
 */
package com.brareto.provider.center.kv

import com.brareto.architecture.base.application
import com.brareto.architecture.provider.ProviderCenter

/**
 * 归属于这个应用的KV存储。
 * 跟kotlin的[getValue]/[setValue] 扩展相关，
 *  具体见[kvBoolean]
 */
interface KVOwner {
    /**
     * 取决于这个专属的便捷使用的实现
     */
    val groupId: String

    val provider: KVProvider
        get() {
            val key = KVProvider::class.java
            val center = ProviderCenter
            val kvProvider: KVProvider? = synchronized(center) {
                center.providerInstances[key] as? KVProvider
                    ?: center.providerClasses[key]?.let {
                        try {
                            // newInstance needs an accessible no-argument constructor; otherwise
                            // the catches below print the error and the lookup yields null.
                            val instance = it.newInstance() as KVProvider
                            // The instance is cached only once init has run, so if init throws,
                            // this call yields null and a later call tries again.
                            instance.init(application.applicationContext)
                            center.providerInstances[key] = instance

                            return@let instance
                        } catch (e: InstantiationException) {
                            e.printStackTrace()
                        } catch (e: IllegalAccessException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return@let null
                    }
            }

            return kvProvider ?: throw NullPointerException("not found provider impl : ${key.simpleName} , please check @Provider")
        }
}
