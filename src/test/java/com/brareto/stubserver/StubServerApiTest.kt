package com.brareto.stubserver

import android.os.Looper
import androidx.lifecycle.ViewModel
import com.brareto.architecture.network.ApiCreator
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.wallpaper.account.api.launchAccountApi
import com.brareto.wallpaper.account.api.launchAiDrawLoginApi
import com.brareto.wallpaper.account.bean.WxUserInfoBean
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.bean.HttpException
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.api.suspendMainApi
import com.brareto.wallpaper.main.bean.SubmitSizeBean
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's API layer against the stand-in server, started in-process. */
@RunWith(RobolectricTestRunner::class)
class StubServerApiTest {
    private lateinit var server: StubServer
    private val vm = object : ViewModel() {}

    @Before
    fun start() {
        server = StubServer(waitSeconds = 1).start()
        System.setProperty(ApiCreator.SERVER_PROPERTY, server.url)
    }

    @After
    fun stop() {
        System.clearProperty(ApiCreator.SERVER_PROPERTY)
        server.stop()
    }

    /** Runs the main looper until [done] holds: the view-model calls resume on the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    private fun emailLogin(): LoginInfoRESP {
        var login: LoginInfoRESP? = null
        vm.launchAiDrawLoginApi {
            login = userLogin(5, "", "", "", "", "", "", "", "", "", "", "me@example.com", "secret1").data
        }
        idleUntil { login != null }
        UserSettingsStore.updateLoginInfo(login)
        return login!!
    }

    @Test
    fun drawingTaskGoesFromQueuedToDoneAndIsRemoved() = runBlocking<Unit> {
        emailLogin()
        val submitted = vm.suspendMainApi {
            submitAiTask(FormBodyBuilder().apply {
                add("text", "a cat")
                add("size", SubmitSizeBean("448", "768"))
                add("modelType", "SD_AI_DRAW")
            }).data
        }!!
        val queued = vm.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!! }!!
        assertEquals(listOf(submitted.taskId to 0), queued.map { it.taskId to it.taskHandleStatus })

        Thread.sleep(1100)
        val done = vm.suspendMainApi { getTaskList(1, 1, submitted.taskId, 0).data!!.list!!.single() }!!
        assertEquals(1, done.taskHandleStatus)
        assertEquals(1, done.successImgUrl.size)
        assertTrue(done.successImgUrl[0].startsWith(server.url))

        vm.suspendMainApi { removeTask(submitted.taskId) }
        assertEquals(0, vm.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!!.size })
    }

    @Test
    fun callWithoutTokenFailsAsNotLoggedIn() {
        UserSettingsStore.updateLoginInfo(null)
        var error: Throwable? = null
        vm.launchMainApi(onError = { error = this }) { getTaskList(1, 10, "", 0) }
        idleUntil { error != null }
        assertEquals(StubServer.NOT_LOGGED_IN, (error as HttpException).baseBean.code)
    }

    @Test
    fun logoutEndsTheToken() = runBlocking<Unit> {
        emailLogin()
        vm.suspendMainApi { logout() }
        val error = runCatching { vm.suspendMainApi { refreshUserInfo() } }.exceptionOrNull()
        assertEquals(StubServer.NOT_LOGGED_IN, (error as HttpException).baseBean.code)
    }

    @Test
    fun weChatWebCallsGoToTheServerOfTheSetting() {
        var info: WxUserInfoBean? = null
        launchAccountApi {
            val token = getWxAccessToken("code1", "secret", "appid", "authorization_code")
            info = getWxUserInfo(token.access_token, token.openid)
        }
        idleUntil { info != null }
        assertTrue(info!!.unionid.isNotEmpty())
    }
}
