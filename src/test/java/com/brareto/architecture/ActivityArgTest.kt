/*
 * Checks that stringArg and intArg read an activity's intent extras by property name: url and
 * index find theirs, and title finds none and reads as null.
 */
package com.brareto.architecture

import android.app.Activity
import android.content.Intent
import com.brareto.architecture.extens.intArg
import com.brareto.architecture.extens.stringArg
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityArgTest {

    class ArgActivity : Activity() {
        val url by stringArg()
        val title by stringArg()
        val index by intArg()
    }

    @Test
    fun readsTheExtraNamedAfterTheProperty() {
        val intent = Intent().putExtra("url", "http://127.0.0.1/page").putExtra("index", 3)
        // Built but never created: the delegates read the intent given to buildActivity, and no
        // lifecycle step is needed.
        val activity = Robolectric.buildActivity(ArgActivity::class.java, intent).get()

        assertEquals("http://127.0.0.1/page", activity.url)
        assertEquals(3, activity.index)
        assertNull(activity.title)
    }
}
