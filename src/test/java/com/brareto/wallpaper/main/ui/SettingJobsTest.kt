/*
 * Robolectric tests for the settings screen, the home activity's me tab and account deletion, run
 * against the stub server held by the rule. Each test checks its result both on screen, through
 * the bindings and the window texts collected by AppStart.texts, and in UserSettingsStore. The
 * access token there is the marker for being logged in: it must be cleared by logout and by
 * deletion, and must stay when deletion is cancelled.
 */
package com.brareto.wallpaper.main.ui

import android.os.Looper
import android.view.View
import com.brareto.stubserver.StubServerRule
import com.brareto.wallpaper.AppStart
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.ui.CommonAlertDialog
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.ui.activity.HomeActivity
import com.brareto.wallpaper.main.ui.fragment.MeFragment
import com.brareto.wallpaper.main.ui.fragment.ProductHistoryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Settings, the me tab and account deletion, from their screens, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @After
    fun stop() {
        // Lets the click debounce of the screens (one for the whole app) open again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun logoutClearsTheSettingsScreen() {
        stub.emailLogin()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // A lambda, so that each call reads the window's texts afresh after the screen has
        // changed.
        val texts = { AppStart.texts(setting.window.decorView) }
        // "ID:1" is the id of the first account on the stub server, whose account ids count up
        // from 1.
        assertTrue("ID:1" in texts())

        setting.binding.tvLoginOut.performClick()
        // Logout takes the id off the screen and hides both the logout entry and the account-off
        // entry.
        stub.idleUntil { "ID:1" !in texts() }
        assertNull(UserSettingsStore.getAccessToken())
        assertEquals(View.GONE, setting.binding.tvLoginOut.visibility)
        assertEquals(View.GONE, setting.binding.tvOff.visibility)
    }

    @Test
    fun aLoginShowsItsIdOnTheMeTab() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().binding.bottomGroup.check(R.id.me)
        val me = controller.get().supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
        // Before any login, the id text is empty.
        assertEquals("", me.binding.idText.text.toString())
        // The history list is the me tab's own child, in its contentLayout.
        assertTrue(me.childFragmentManager.fragments.single() is ProductHistoryFragment)

        stub.emailLogin()
        // Back from the login screen.
        controller.pause().stop().restart().start().resume()
        stub.idleUntil { me.binding.idText.text.toString() == "ID:1" }
    }

    @Test
    fun deletingTheAccountIsConfirmedInTheDialog() {
        stub.emailLogin()
        val del = Robolectric.buildActivity(DelAccountActivity::class.java).setup().get()
        // First advances one second so the previous click's debounce cannot swallow this tap. It
        // then runs the looper so that the dialog is committed before the lookup by tag.
        fun openDialog(): CommonAlertDialog {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            del.binding.tvDestroy.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return del.supportFragmentManager.findFragmentByTag("CommonAlertDialog") as CommonAlertDialog
        }

        val dialog = openDialog()
        assertEquals("注销账号为不可逆操作，谨慎处理\n确定注销吗？", dialog.binding.messageText.text.toString())
        dialog.binding.cancelText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Cancelling dismisses the dialog and leaves both the login and the screen in place.
        assertNull(del.supportFragmentManager.findFragmentByTag("CommonAlertDialog"))
        assertNotNull(UserSettingsStore.getAccessToken())
        assertFalse(del.isFinishing)

        openDialog().binding.confirmText.performClick()
        // The screen finishes once the unRegister call returns. On the stub server that call also
        // drops the account's sessions and tasks. Account ids come from one counter that is never
        // reset, and this test created nothing else, so the next login gets id 2.
        stub.idleUntil { del.isFinishing }
        assertNull(UserSettingsStore.getAccessToken())
        // The stand-in no longer knows the account: the same e-mail makes a new one.
        assertEquals("2", stub.emailLogin().id)
    }
}
