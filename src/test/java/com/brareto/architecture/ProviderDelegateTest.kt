/*
 * Checks that ProviderDelegate finds AppProviderImpl for AppProvider and hands out one shared
 * instance.
 */
package com.brareto.architecture

import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.AppProviderImpl
import com.brareto.wallpaper.common.provider.AppProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProviderDelegateTest {

    @Test
    fun findsTheRegisteredImplementationOnce() {
        val appProvider: AppProvider by ProviderDelegate(AppProvider::class.java)

        assertTrue(appProvider is AppProviderImpl)
        assertEquals("1.0.6", appProvider.getAppChannel())
        // assertSame checks identity, so a second, separate delegate must return the same object
        // as the first, not a new one.
        assertSame(appProvider, ProviderDelegate(AppProvider::class.java).value)
    }
}
