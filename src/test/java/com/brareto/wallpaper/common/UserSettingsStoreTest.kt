/*
 * Checks that UserSettingsStore keeps its values in the KVProvider that ProviderCenter hands out.
 * The first test removes the cached provider instance from ProviderCenter.providerInstances, so
 * the next read of UserSettingsStore.provider builds a new one over the same storage. The second
 * test writes with a null group after setGroup and reads back with that group named explicitly.
 */
package com.brareto.wallpaper.common

import com.brareto.architecture.provider.ProviderCenter
import com.brareto.provider.center.kv.KVProvider
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserSettingsStoreTest {

    @Test
    fun storedSettingsAreReadBackByANewStore() {
        UserSettingsStore.setProtocol(true)
        // Writes the user id and access token that are read back below.
        UserSettingsStore.updateLoginInfo(LoginInfoRESP(id = "42", accessToken = "token-1"))
        val first = UserSettingsStore.provider

        // As after a restart: the registered provider is created anew over the same storage.
        synchronized(ProviderCenter) { ProviderCenter.providerInstances.remove(KVProvider::class.java) }

        // Proves that a new provider object exists, so the values read below come from storage and
        // not from the old instance.
        assertNotSame(first, UserSettingsStore.provider)
        assertTrue(UserSettingsStore.getProtocol())
        assertEquals("42", UserSettingsStore.getUserId())
        assertEquals("token-1", UserSettingsStore.getAccessToken())
    }

    @Test
    fun aNullGroupMeansTheGroupSetLast() {
        val kv = UserSettingsStore.provider
        // Later writes pass null as the group, while the reads name "42" explicitly.
        kv.setGroup("42")
        kv.putObject("note", "kept", null)
        kv.setBooleanValue("seen", true, null)
        assertEquals("kept", kv.getObject("note", String::class.java, null, "42"))
        assertTrue(kv.getBooleanValue("seen", false, "42"))
    }
}
