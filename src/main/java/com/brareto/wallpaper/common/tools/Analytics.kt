/*
 * Wires two analytics SDKs, Umeng and AppsFlyer, behind a companion object so that callers start
 * both and send each event to both. Startup has two phases: preInit gives Umeng its key and
 * channel early, then init fully starts Umeng, registers the AppsFlyer attribution listener and
 * starts AppsFlyer tracking. Each logging call forwards the same event name, and any parameters,
 * to both SDKs in turn. release flushes Umeng's data when the process ends.
 */
package com.brareto.wallpaper.common.tools

import android.app.Application
import android.content.Context
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.brareto.architecture.base.AppContext
import com.brareto.wallpaper.common.App
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.HashMap

class Analytics {

    companion object {
        private val umengAppKey = "YOUR_UMENG_APP_KEY"
        private val appsFlyerKey = "YOUR_APPSFLYER_DEV_KEY"
        /**
         * Read once, when the class is initialized, and shared by Umeng's preInit and init calls.
         */
        private val channel = App.loadChannel()

        private fun preInitUmeng() {
            UMConfigure.setLogEnabled(true)
            UMConfigure.preInit(AppContext.getContext(), umengAppKey, channel)
        }

        /**
         * Must run before init so Umeng already has its key and channel.
         */
        fun preInit(application: Application) {
            preInitUmeng()
        }

        fun init(application: Application) {
            initUmeng()
            // AppsFlyer is initialized with its listener before start, so attribution callbacks
            // are in place when tracking begins.
            initAppsFlyer(application)
            startAppsFlyer(application)

            noOp()
        }

        /**
         * Both SDKs get the same name and map. If the Umeng call throws, AppsFlyer never sees the
         * event.
         */
        fun logEventWithParams(
            application: Application,
            eventName: String,
            params: HashMap<String, Any>
        ) {
            // 友盟
            MobclickAgent.onEventObject(application, eventName, params)
            // AppsFlyer
            AppsFlyerLib.getInstance().logEvent(application, eventName, params)
        }

        /**
         * Variant without parameters that uses Umeng's plain onEvent and passes null values to
         * AppsFlyer.
         */
        fun logEvent2(application: Application, eventName: String) {
            // 友盟
            MobclickAgent.onEvent(application, eventName)
            // AppsFlyer
            AppsFlyerLib.getInstance().logEvent(application, eventName, null)
        }

        /** Has Umeng keep what it collected before the app's process ends (the old home screen's end). */
        fun release(context: Context) {
            MobclickAgent.onKillProcess(context)
        }

        private fun noOp() {}

        private fun initAppsFlyer(application: Application) {
            val conversionDataListener: AppsFlyerConversionListener =
                object : AppsFlyerConversionListener {
                    // Conversion and open-attribution data are only logged, one debug line per
                    // key. Nothing is stored or returned.
                    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                        for (attrName in conversionData.keys) {
                            Log.d(
                                "LOG_TAG",
                                "attribute: " + attrName + " = " + conversionData[attrName]
                            )
                        }
                    }

                    override fun onConversionDataFail(errorMessage: String) {
                        Log.d("LOG_TAG", "error getting conversion data: $errorMessage")
                    }

                    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                        for (attrName in attributionData.keys) {
                            Log.d(
                                "LOG_TAG",
                                "attribute: " + attrName + " = " + attributionData[attrName]
                            )
                        }
                    }

                    override fun onAttributionFailure(errorMessage: String) {
                        Log.d("LOG_TAG", "error onAttributionFailure : $errorMessage")
                    }
                }

            // This call only configures the SDK. Tracking begins in startAppsFlyer.
            AppsFlyerLib.getInstance().init(appsFlyerKey, conversionDataListener, application)
        }

        private fun initUmeng() {
            UMConfigure.init(
                AppContext.getContext(),
                umengAppKey, channel, UMConfigure.DEVICE_TYPE_PHONE, ""
            )
            UMConfigure.setProcessEvent(false)

            // AUTO page mode lets Umeng record activity pages itself, without manual page calls.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }

        private fun startAppsFlyer(application: Application) {
            // Debug logging is turned on before start, so the SDK's own startup is logged too.
            AppsFlyerLib.getInstance().setDebugLog(true)
            AppsFlyerLib.getInstance().start(application)
        }


    }
}
