/*
 * Builds HomeActivity with no server rule and lets it settle via AppStart.settle. It checks that
 * the bottom tabs move the pager between pages 0 and 1, and that posting true on the
 * "KEY_MY_HISTORY_PAGE" LiveEventBus channel moves it to page 1. It also checks that "+" tapped
 * while logged out starts LoginActivity.
 */
package com.brareto.wallpaper.main.ui

import com.brareto.wallpaper.AppStart
import com.brareto.wallpaper.account.ui.LoginActivity
import com.brareto.wallpaper.main.R
import com.brareto.wallpaper.main.ui.activity.HomeActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home shell's tabs, the history event and the "+" button of a logged-out user. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * Every test starts from a home screen that has been allowed to settle.
     */
    private fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        AppStart.settle(300)
        return home
    }

    @Test
    fun tabsMoveThePagerAndTheHistoryEventShowsMe() {
        val home = home()
        // The me tab maps to pager page 1 and the index tab to page 0.
        home.binding.bottomGroup.check(R.id.me)
        assertEquals(1, home.binding.viewPager.currentItem)
        home.binding.bottomGroup.check(R.id.index)
        assertEquals(0, home.binding.viewPager.currentItem)

        // The history event is posted while page 0 is showing, so the move to page 1 asserted
        // below comes from the event.
        LiveEventBus.get<Boolean>("KEY_MY_HISTORY_PAGE").post(true)
        AppStart.settle(300)

        assertEquals(1, home.binding.viewPager.currentItem)
    }

    @Test
    fun plusSendsALoggedOutUserToLogin() {
        val home = home()

        home.binding.addTask.performClick()
        AppStart.settle(400)

        // The started activity is read from the application's shadow, which records starts from
        // the app's contexts.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)
    }
}
