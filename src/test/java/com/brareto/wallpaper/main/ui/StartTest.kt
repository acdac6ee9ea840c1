/*
 * Tests the launch path. With no stored consent, the splash screen shows ProDialog, and agreeing
 * stores consent in UserSettingsStore and moves on to HomeActivity. With consent already stored,
 * the launch lands on HomeActivity and ProDialog is never added.
 */
package com.brareto.wallpaper.main.ui

import com.brareto.wallpaper.AppStart
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.dialog.ProDialog
import com.brareto.wallpaper.main.ui.activity.HomeActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The launcher's consent dialog, and the start that skips it once consent is stored. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstStartAsksConsentAndAgreeingStoresItAndOpensHome() {
        val splash = AppStart.launchApp() as SplashActivity
        val dialog = splash.supportFragmentManager.findFragmentByTag("ProDialog") as ProDialog
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(UserSettingsStore.getProtocol())

        dialog.binding.agreeText.performClick()

        assertTrue(AppStart.follow(splash) is HomeActivity)
        assertTrue(UserSettingsStore.getProtocol())
    }

    @Test
    fun laterStartGoesStraightHome() {
        UserSettingsStore.setProtocol(true)

        val top = AppStart.launchApp()

        assertTrue(top is HomeActivity)
        assertNull((top as HomeActivity).supportFragmentManager.findFragmentByTag("ProDialog"))
    }
}
