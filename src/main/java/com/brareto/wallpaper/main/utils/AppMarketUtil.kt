package com.brareto.wallpaper.main.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import java.util.Locale

object AppMarketUtil {
    /**
     * Recomputed on each read from Build.BRAND, lowercased. Any brand outside the five cases
     * yields an empty string, which openAppMarket treats as having no preferred store.
     */
    private val MARKET_PACKAGE_NAME: String
        get() {
            val brand = Build.BRAND
            var marketPackage = ""
            when (brand.lowercase(Locale.getDefault())) {
                "samsung" -> {
                    marketPackage = "com.sec.android.app.samsungapps"
                }

                "huawei" -> {
                    marketPackage = "com.huawei.appmarket"
                }

                "oppo" -> {
                    marketPackage = "com.heytap.market"
                }

                "xiaomi" -> {
                    marketPackage = "com.xiaomi.market"
                }

                "vivo" -> {
                    marketPackage = "com.bbk.appstore"
                }
            }

            return marketPackage
        }

    /**
     * @param forceMarket 是否强制跳转到某个应用市场 false:直接跳转market类型的资源（可能跳出多个应用市场），跳转系统支持的应用市场 true:强制跳转某个应用市场
     */
    fun openAppMarket(context: Context, forceMarket: Boolean) {
        val marketPkg = MARKET_PACKAGE_NAME
        val pkgName = context.packageName
        try {
            // With an empty package name nothing is started and no toast is shown.
            if (!TextUtils.isEmpty(pkgName)) {
                var intent: Intent? = null
                // This branch targets the store's Main activity by class name and ignores
                // forceMarket.
                if ("com.sec.android.app.samsungapps" == marketPkg) {
                    val uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$pkgName")
                    intent = Intent()
                    intent.setClassName(marketPkg, "com.sec.android.app.samsungapps.Main")
                    intent.setData(uri)
                    context.startActivity(intent)
                } else {
                    val uri = Uri.parse("market://details?id=$pkgName")
                    intent = Intent(Intent.ACTION_VIEW, uri)
                    if (forceMarket && !TextUtils.isEmpty(marketPkg)) {
                        intent.setPackage(marketPkg)
                    }
                    // NEW_TASK allows starting the activity from a non-Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Any exception lands here, for example ActivityNotFoundException when no app handles
            // the intent.
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
