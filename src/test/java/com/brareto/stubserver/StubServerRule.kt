package com.brareto.stubserver

import android.os.Looper
import androidx.lifecycle.ViewModel
import com.brareto.architecture.network.ApiCreator
import com.brareto.wallpaper.account.api.launchAiDrawLoginApi
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The stand-in server, started in-process around each test, with the app pointed at it. */
class StubServerRule : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer(waitSeconds = 1).start()
        System.setProperty(ApiCreator.SERVER_PROPERTY, server.url)
    }

    override fun after() {
        System.clearProperty(ApiCreator.SERVER_PROPERTY)
        server.stop()
    }

    /**
     * Runs the main looper, moving its clock on by [step] each turn (for the view models' delays), until [done]
     * holds: the calls resume on the main thread.
     */
    fun idleUntil(step: Duration = Duration.ZERO, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(if (step.isZero) 10 else 20)
        }
        assertTrue(done())
    }

    /** Logs in by e-mail at the server, as the e-mail login does, and stores the login as the app does. */
    fun emailLogin(step: Duration = Duration.ZERO): LoginInfoRESP {
        var login: LoginInfoRESP? = null
        object : ViewModel() {}.launchAiDrawLoginApi {
            login = userLogin(5, "", "", "", "", "", "", "", "", "", "", "me@example.com", "secret1").data
        }
        idleUntil(step) { login != null }
        UserSettingsStore.updateLoginInfo(login)
        return login!!
    }
}
