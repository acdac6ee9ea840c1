/*
 * Exercises the app's own API helpers against the StubServer that StubServerRule starts for each
 * test and points ApiCreator at. An anonymous ViewModel gives the calls their scope. Suspending
 * calls run inside runBlocking. Launched calls resume on the main looper, so those tests idle it
 * until a callback has run.
 */
package com.brareto.stubserver

import androidx.lifecycle.ViewModel
import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.wallpaper.account.api.launchAccountApi
import com.brareto.wallpaper.account.bean.WxUserInfoBean
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.bean.HttpException
import com.brareto.wallpaper.main.api.launchMainApi
import com.brareto.wallpaper.main.api.suspendMainApi
import com.brareto.wallpaper.main.bean.SubmitSizeBean
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's API layer against the stand-in server, started in-process. */
@RunWith(RobolectricTestRunner::class)
class StubServerApiTest {
    @get:Rule
    val stub = StubServerRule()
    private val server get() = stub.server
    private val vm = object : ViewModel() {}

    @Test
    fun drawingTaskGoesFromQueuedToDoneAndIsRemoved() = runBlocking<Unit> {
        stub.emailLogin()
        val submitted = vm.suspendMainApi {
            submitAiTask(FormBodyBuilder().apply {
                add("text", "a cat")
                add("size", SubmitSizeBean("448", "768"))
                add("modelType", "SD_AI_DRAW")
            }).data
        }!!
        val queued = vm.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!! }!!
        // The new task is the only one listed, still at status 0.
        assertEquals(listOf(submitted.taskId to 0), queued.map { it.taskId to it.taskHandleStatus })

        // The rule starts the server with waitSeconds = 1, so 1.1 s of real time is enough for the
        // task to show status 1.
        Thread.sleep(1100)
        val done = vm.suspendMainApi { getTaskList(1, 1, submitted.taskId, 0).data!!.list!!.single() }!!
        assertEquals(1, done.taskHandleStatus)
        assertEquals(1, done.successImgUrl.size)
        // Result images are served by the stub server itself, so their urls start with its base
        // url.
        assertTrue(done.successImgUrl[0].startsWith(server.url))

        vm.suspendMainApi { removeTask(submitted.taskId) }
        assertEquals(0, vm.suspendMainApi { getTaskList(1, 10, "", 0).data!!.list!!.size })
    }

    @Test
    fun callWithoutTokenFailsAsNotLoggedIn() {
        UserSettingsStore.updateLoginInfo(null)
        var error: Throwable? = null
        var finished = false
        vm.launchMainApi(onError = { error = this }, onFinally = { finished = true }) { getTaskList(1, 10, "", 0) }
        // launchMainApi returns at once; its callbacks run on the main looper, which is idled
        // until onFinally sets finished.
        stub.idleUntil { finished }
        assertEquals(StubServer.NOT_LOGGED_IN, (error as HttpException).baseBean.code)
    }

    @Test
    fun logoutEndsTheToken() = runBlocking<Unit> {
        stub.emailLogin()
        vm.suspendMainApi { logout() }
        // suspendMainApi throws the error response as an HttpException, and runCatching catches it
        // so its code can be read.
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
        stub.idleUntil { info != null }
        assertTrue(info!!.unionid.isNotEmpty())
    }
}
