/*
 * Sets up the app's shared state: onCreate stores the application for AppContext, registers
 * ActivityTracker and then builds the provider registry. Provider names come from each module's
 * generated register file and are resolved by reflection into ProviderCenter's class map. Each
 * provider is then created and initialised while ProviderCenter's lock is held.
 */
package com.brareto.architecture.base

import android.app.Application
import com.brareto.architecture.activity.ActivityTracker
import com.brareto.architecture.provider.BaseProvider
import com.brareto.architecture.provider.ProviderCenter
import com.brareto.provider.generate.ProviderRegister_app
import com.brareto.provider.generate.ProviderRegister_module_account
import com.brareto.provider.generate.ProviderRegister_module_datastorage
import com.brareto.provider.generate.ProviderRegister_module_main
import com.brareto.provider.generate.ProviderRegister_module_pay
import com.brareto.provider.generate.ProviderRegister_module_wechat_entry
import java.util.HashMap

open class LibApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before loadProviders, so a provider's init that reaches AppContext gets this
        // application.
        application = this
        registerActivityLifecycleCallbacks(ActivityTracker)
        loadProviders()
    }

    /**
     * Fills ProviderCenter from every module's register file, then creates each provider and runs
     * its init. A registered class that is not in the app is left out.
     */
    private fun loadProviders() {
        val map = HashMap<String, String?>()
        listOf(
            ProviderRegister_app(), ProviderRegister_module_account(), ProviderRegister_module_main(),
            ProviderRegister_module_pay(), ProviderRegister_module_wechat_entry(),
            ProviderRegister_module_datastorage(),
        ).forEach { it.register(map) }
        // Both maps are cleared first, so the registry holds only what this run loads.
        synchronized(ProviderCenter) {
            ProviderCenter.providerClasses.clear()
            ProviderCenter.providerInstances.clear()
            for ((api, impl) in map) {
                try {
                    // A null implementation name skips the pair through continue; a missing
                    // interface or implementation class drops only that pair.
                    ProviderCenter.providerClasses[Class.forName(api)] = Class.forName(impl ?: continue)
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }
            for ((api, impl) in ProviderCenter.providerClasses) {
                try {
                    // Needs an accessible no-argument constructor; a class that is not a
                    // BaseProvider, or whose init throws, is logged and gets no instance.
                    val instance = impl.newInstance() as BaseProvider
                    instance.init(this)
                    ProviderCenter.providerInstances[api] = instance
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
