/*
 * Checks setClickWithDebounce with a 1000 ms interval: a second click straight after the first is
 * dropped, and once the main looper's clock moves on by the interval a click counts again.
 */
package com.brareto.architecture

import android.app.Activity
import android.view.View
import com.brareto.architecture.extens.setClickWithDebounce
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ClickDebounceTest {

    @Test
    fun clicksWithinTheIntervalRunOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        activity.setContentView(view)
        var clicks = 0
        view.setClickWithDebounce(1000L) { clicks++ }

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // Moving the paused looper's clock runs the posted reset; real waiting would not, since
        // Robolectric's main looper only runs tasks when idled.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
        view.performClick()
        assertEquals(2, clicks)
        // the global debounce re-opens by a posted reset: let it run before the next test
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS)
    }
}
