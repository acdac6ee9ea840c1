/*
 * Sets the device brand to Xiaomi, then checks two calls: a forced openAppMarket call starts a
 * market details view for the app's own package aimed at the Xiaomi market, and an unforced call
 * starts an intent with no package.
 */
package com.brareto.wallpaper.main.utils

import android.app.Application
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class AppMarketUtilTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun rateOpensTheBrandsMarketOnlyWhenForced() {
        ShadowBuild.setBrand("Xiaomi")
        AppMarketUtil.openAppMarket(app, true)
        // nextStartedActivity removes the intent it returns, so the read below sees only the
        // unforced call's intent.
        val forced = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, forced.action)
        assertEquals("market://details?id=${app.packageName}", forced.dataString)
        assertEquals("com.xiaomi.market", forced.`package`)

        AppMarketUtil.openAppMarket(app, false)
        assertNull(shadowOf(app).nextStartedActivity.`package`)
    }
}
