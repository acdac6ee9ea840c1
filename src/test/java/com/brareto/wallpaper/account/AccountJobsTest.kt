/*
 * Drives the account screens under Robolectric against the server run by StubServerRule: each test
 * builds activities, fills their bound views, clicks, and then calls stub.idleUntil until the
 * asynchronous login, payment or refresh has landed. Session state lives in UserSettingsStore and
 * UserProfileStore, which the tests read back directly. refreshedVip asks the backend through
 * launchAiDrawLoginApi on a bare ViewModel, so the VIP fields asserted come from a fresh server
 * answer rather than the local cache. WeChatPayTool.paid is a global flag, so the test that sets
 * it clears it again in a finally block.
 */
package com.brareto.wallpaper.account

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.ViewModel
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.ui.dialog.CommonDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.brareto.stubserver.StubServerRule
import com.brareto.wallpaper.account.api.launchAiDrawLoginApi
import com.brareto.wallpaper.account.bean.ReqThirdLoginBody
import com.brareto.wallpaper.account.ui.EmailLoginActivity
import com.brareto.wallpaper.account.ui.LoginActivity
import com.brareto.wallpaper.account.ui.NewVipActivity
import com.brareto.wallpaper.account.ui.PayResultDialog
import com.brareto.wallpaper.account.vm.VipViewModel
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import com.brareto.wallpaper.common.provider.account.UserInfo
import com.brareto.wallpaper.common.provider.account.VipInfo
import com.brareto.wallpaper.pay.WeChatPayTool
import com.brareto.wallpaper.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.time.Duration

/** Log-in and VIP purchase, from their screens, against the stand-in server started in-process. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val stub = StubServerRule()

    @Before
    fun start() {
        // Stored before each test, so any screen that reads the accepted-protocol setting finds it
        // already set.
        UserSettingsStore.setProtocol(true)
    }

    @After
    fun stop() {
        // Lets the click debounce of the screens (one for the whole app) open again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun emailLoginStoresTheSessionAndClosesTheLoginScreen() {
        // Robolectric does not launch the activities a screen starts. The email button's request
        // is captured, and the test builds EmailLoginActivity itself from that intent.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.tvEmail.performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        val email = Robolectric.buildActivity(EmailLoginActivity::class.java, request.intent).setup().get()
        email.binding.etEmail.setText("me@example.com")
        email.binding.etPassword.setText("secret1")
        email.binding.cbAlreadyReading.isChecked = true
        email.binding.tvLogin.performClick()
        // Finishing shows that the email screen accepted the input and set its result.
        assertTrue(email.isFinishing)

        // Handing the email screen's result code and intent back to the login screen is what lets
        // it store the session. idleUntil then runs the looper until the server's reply has been
        // handled and the screen finishes.
        shadowOf(login).receiveResult(request.intent, shadowOf(email).resultCode, shadowOf(email).resultIntent)
        stub.idleUntil { login.isFinishing }
        assertNotNull(UserSettingsStore.getAccessToken())
        // The name comes from a fresh refreshUserInfo call, not from the stored profile.
        assertEquals("me", refreshedVip().userUnionInfo?.name)
    }

    @Test
    fun shortPasswordIsRefusedBeforeAnyLogin() {
        // Built without the login screen's intent, because the password check runs before any
        // request is made.
        val email = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        email.binding.etEmail.setText("me@example.com")
        // Five characters. The toast asserted below is the refusal shown for a password shorter
        // than six.
        email.binding.etPassword.setText("12345")
        email.binding.cbAlreadyReading.isChecked = true
        email.binding.tvLogin.performClick()
        assertFalse(email.isFinishing)
        assertEquals("请输入至少六位数的密码", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatLoginGoesThroughTheEntryScreen() {
        // Installing the package makes the package manager report WeChat as present to the screen.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.cbAlreadyReading.isChecked = true
        login.binding.rlLoginWechat.performClick()
        // The WeChat request leaves the app as a started activity. Its intent is fed straight to
        // WXEntryActivity, which then handles the reply.
        val answer = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        stub.idleUntil { login.isFinishing }
        assertEquals("微信用户", refreshedVip().userUnionInfo?.name)
    }

    @Test
    fun qqLoginStartsAgainAfterAnEarlierQqSession() {
        // Same as the WeChat test: QQ must appear installed.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mobileqq" })
        val logins = mutableListOf<ReqThirdLoginBody>()
        // ThirdLogin is driven directly, with a callback that records every third-party login
        // body. The second loginWithQq call runs while the first call's QQ session still exists.
        val qq = ThirdLogin(object : LoginCallback {
            override fun onThirdPartyLogin(req: ReqThirdLoginBody) { logins.add(req) }
            override fun onEmailLogin(req: ReqThirdLoginBody) {}
            override fun onLoginError(errorCode: Int) {}
        })
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        qq.loginWithQq(activity)
        stub.idleUntil { logins.size == 1 }
        // The second login must reach the callback again; the count goes from 1 to 2.
        qq.loginWithQq(activity)
        stub.idleUntil { logins.size == 2 }
        // logins[1] is the body delivered by the second login.
        assertEquals("QQ用户", logins[1].name)
    }

    @Test
    fun unpaidPurchaseCreatesAnOrderButGrantsNoVip() {
        // Logs in beforehand, so the VIP screen has a session to order with.
        stub.emailLogin()
        val vip = Robolectric.buildActivity(NewVipActivity::class.java).setup().get()
        // The year's row, as laid out on screen.
        stub.idleUntil { vip.binding.rvVip.childCount == 2 }
        // Child 1 is the second row laid out; selecting it must make vip_year the selected
        // product.
        vip.binding.rvVip.getChildAt(1).performClick()
        assertEquals("vip_year", ViewModelProvider(vip)[VipViewModel::class.java].selectedProduct.value?.productId)
        // With WeChatPayTool.paid left false, the payment step answers as unpaid.
        vip.binding.tvPay.performClick()
        stub.idleUntil { vip.supportFragmentManager.findFragmentByTag("pay result") != null }
        val dialog = vip.supportFragmentManager.findFragmentByTag("pay result") as PayResultDialog
        assertEquals(false, dialog.arguments?.getBoolean("paySuccess"))
        // The stand-in's own answer: the order was created and handed to it.
        assertEquals("支付失败 未支付", ShadowToast.getTextOfLatestToast())
        // Level "0" is read from the server after the order, so no VIP was granted.
        assertEquals("0", refreshedVip().userUnionInfo?.vipLevel)
    }

    @Test
    fun aPaidAnswerOfThePaymentAppAloneGrantsNoVip() {
        stub.emailLogin()
        // Clears the cached VIP info. The wait below can then end only once the app has fetched
        // the info anew.
        UserProfileStore.setVipInfo(null)
        // Global switch that makes the payment tool answer as paid. The finally block resets it so
        // later tests see an unpaid answer.
        WeChatPayTool.paid = true
        try {
            val vip = Robolectric.buildActivity(NewVipActivity::class.java).setup().get()
            stub.idleUntil { vip.binding.rvVip.childCount == 2 }
            vip.binding.tvPay.performClick()
            stub.idleUntil { vip.supportFragmentManager.findFragmentByTag("pay result") != null }
            val dialog = vip.supportFragmentManager.findFragmentByTag("pay result") as PayResultDialog
            // The dialog reports success purely from the payment tool's answer.
            assertEquals(true, dialog.arguments?.getBoolean("paySuccess"))
            // VIP is what the backend says after the payment: its order was never paid.
            stub.idleUntil { UserProfileStore.getVipInfo2() != null }
            assertEquals("0", UserProfileStore.getVipInfo2()?.userUnionInfo?.vipLevel)
        } finally {
            WeChatPayTool.paid = false
        }
    }

    @Test
    fun aCallersLogoutEndsTheLoginThatFastLoginAnswers() {
        stub.emailLogin()
        // The property delegate resolves the AccountProvider implementation when it is first used.
        val accountProvider by ProviderDelegate(AccountProvider::class.java)
        var answered: LoginInfoRESP? = null
        // With the session from emailLogin, fastLogin answers with the login info; "1" is the
        // account id the server gives.
        accountProvider.fastLogin(onSuccess = { answered = it })
        stub.idleUntil { answered != null }
        assertEquals("1", answered?.id)

        var loggedOut = false
        // After logout's callback, the token must be gone and a later fastLogin must take its
        // failure path.
        accountProvider.logout { loggedOut = true }
        stub.idleUntil { loggedOut }
        assertNull(UserSettingsStore.getAccessToken())
        var failed = false
        accountProvider.fastLogin(onFailure = { failed = true })
        stub.idleUntil { failed }
    }

    @Test
    fun permissionDialogSurvivesRecreationAndShowsAgainAfterADismiss() {
        // The controller is kept so the same activity can be recreated below.
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        // Clicking QQ with the reading box unchecked shows the CommonDialogFragment looked up
        // below under the tag "dialog".
        controller.get().binding.rlLoginQq.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Recreation destroys and rebuilds the activity. The lookup below runs on the new
        // activity's fragment manager, so it finds the restored dialog instance.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = controller.get().supportFragmentManager
        val dialog = fragments.findFragmentByTag("dialog") as CommonDialogFragment
        assertTrue(dialog.dialog!!.isShowing)

        dialog.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // The same instance is shown again after its dismiss, under the same tag and manager, and
        // must show again.
        dialog.show(fragments, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun userAndVipInfoGoThroughSerializationWithTheirUnionInfo() {
        // UserInfo and VipInfo each have their own nested UserUnionInfo class. writeObject needs
        // both the outer and the nested objects to be serializable.
        val user = UserInfo().apply { userUnionInfo = UserInfo.UserUnionInfo().apply { name = "me" } }
        val vip = VipInfo().apply { userUnionInfo = VipInfo.UserUnionInfo().apply { vipLevel = "0" } }
        // Both objects go into one stream and are read back in the order they were written.
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).run { writeObject(user); writeObject(vip); flush() } }
        ObjectInputStream(ByteArrayInputStream(bytes.toByteArray())).run {
            assertEquals("me", (readObject() as UserInfo).userUnionInfo?.name)
            assertEquals("0", (readObject() as VipInfo).userUnionInfo?.vipLevel)
        }
    }

    /**
     * A bare ViewModel only supplies a scope for launchAiDrawLoginApi. Each test instance gets its
     * own.
     */
    private val vm = object : ViewModel() {}

    /**
     * Launches refreshUserInfo and runs the looper until its data has arrived, then returns that
     * data.
     */
    private fun refreshedVip(): VipInfo {
        var info: VipInfo? = null
        vm.launchAiDrawLoginApi { info = refreshUserInfo().data }
        stub.idleUntil { info != null }
        return info!!
    }
}
