/*
 * Runs QQ, WeChat and email sign-in and hands each outcome to the LoginCallback as a
 * ReqThirdLoginBody or an error code. QQ results come back through onActivityResult to the QQ SDK,
 * which calls this object's IUiListener methods. WeChat sends an auth request and waits on the
 * entry provider through WeChatResultObserver. Then handleWeChatResult exchanges the code for a
 * token, and getWxUserInfo fetches the profile. The host activity must forward onActivityResult
 * here for QQ and email login to finish.
 */
package com.brareto.wallpaper.account

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.brareto.architecture.base.application
import com.brareto.architecture.provider.ProviderCenter
import com.brareto.utils_standard.util.PackageUtils
import com.brareto.wallpaper.common.tools.ToastUtils2
import com.brareto.wallpaper.account.api.launchAccountApi
import com.brareto.wallpaper.account.bean.QQAuthBean
import com.brareto.wallpaper.account.bean.ReqThirdLoginBody
import com.brareto.wallpaper.account.bean.WxAcessTokenBean
import com.brareto.wallpaper.account.ui.EmailLoginActivity
import com.brareto.wallpaper.common.provider.wechat_entry.WeChatEntryProvider
import com.brareto.wallpaper.common.ui.BaseActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

/**
 * Receives every finished login and error; WeChatResultObserver also calls it directly for failed
 * WeChat auth.
 */
class ThirdLogin(val callback: LoginCallback) : IUiListener {
    /**
     * Both SDK handles are created on first use and kept, so later logins reuse them.
     */
    private var wxApi: IWXAPI? = null
    private var tencent: Tencent? = null


    /**
     * Called from handleWeChatResult once a token exists. The two-string getWxUserInfo inside the
     * block is the profile request, not a call back into this method. The error and finally
     * handlers both hide the loading indicator.
     */
    private fun getWxUserInfo(wxTokenInfo: WxAcessTokenBean, activity: BaseActivity<*>) {
        launchAccountApi(onError = {
            activity.showLoading(false)
        }, onFinally = {
            activity.showLoading(false)
        }) {
            var wxUserInfo = getWxUserInfo(
                wxTokenInfo.access_token,
                wxTokenInfo.openid
            )
            // Without unionid the profile is dropped: loading is hidden and the callback hears
            // nothing.
            if (!TextUtils.isEmpty(wxUserInfo.unionid)) {
                val body = ReqThirdLoginBody()
                body.gender = wxUserInfo.sex
                body.image = wxUserInfo.headimgurl
                body.name = wxUserInfo.nickname
                body.source_id = wxUserInfo.openid
                body.city = wxUserInfo.city
                body.union_id = wxUserInfo.unionid
                // Login type is 4 here, 3 for QQ and 5 for email.
                body.login_type = "4"
                callback.onThirdPartyLogin(body)
            } else {
                activity.showLoading(false)
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            ACTIVITY_CODE_EMAIL_LOGIN -> {
                // Null data sends nothing, so the callback gets neither success nor error; missing
                // extras become empty strings.
                if (data != null) {
                    val email = data.getStringExtra("email")
                    val password = data.getStringExtra("password")
                    val body = ReqThirdLoginBody()
                    body.email = email ?: ""
                    body.password = password ?: ""
                    body.login_type = "5"
                    callback.onEmailLogin(body)
                }
            }
            // The QQ SDK parses the result and calls onComplete, onError or onCancel on this
            // listener.
            REQUEST_QQ_LOGIN -> Tencent.onActivityResultData(
                requestCode,
                resultCode,
                data,
                this
            )
        }
    }

    /**
     * Called by WeChatResultObserver on ERR_OK. An empty code only hides loading. Otherwise the
     * code is exchanged for a token, and an empty access_token shows its errcode instead of
     * fetching the profile.
     */
    fun handleWeChatResult(resp: SendAuth.Resp, activity: BaseActivity<*>) {
        val authCode = resp.code
        if (!TextUtils.isEmpty(authCode)) {
            activity.showLoading(true, "")
            launchAccountApi(
                onError = { activity.showLoading(false) }
            ) {
                val wxTokenInfo: WxAcessTokenBean =
                    getWxAccessToken(
                        authCode,
                        WECHAT_PAY_SECRET,
                        WECHAT_PAY_APP_ID,
                        GRANT_TYPE
                    )
                if (!TextUtils.isEmpty(wxTokenInfo.access_token)) {
                    getWxUserInfo(wxTokenInfo, activity)
                } else {
                    activity.showLoading(false)
                    ToastUtils2.showToast(wxTokenInfo.errcode)
                }
            }
        } else {
            activity.showLoading(false)
        }
    }

    fun startEmailLogin(activity: BaseActivity<*>) {
        activity.startActivityForResult(
            Intent(
                activity,
                EmailLoginActivity::class.java
            ), ACTIVITY_CODE_EMAIL_LOGIN
        )
    }

    fun loginWithQq(activity: Activity) {
        // Without the QQ app installed, only a toast is shown and no callback method runs.
        if (!PackageUtils.isAppInstalled(QQ_PACKAGE_NAME)) {
            ToastUtils2.showToast("你还没有安装QQ")
            return
        }
        Tencent.setIsPermissionGranted(true)
        if (tencent == null) {
            tencent = Tencent.createInstance(
                TENCENT_QQ_APP_ID,
                activity.applicationContext
            )
        }
        // A session left from an earlier QQ login is ended, so a login starts again and answers
        // through this listener.
        if (tencent?.isSessionValid == true) {
            tencent?.logout(activity)
        }
        // Checked again after logout; if the session still reads valid, no login starts.
        if (tencent?.isSessionValid == false) {
            tencent?.login(
                activity,
                "all",
                this
            )
        }
    }

    /**
     * Each call sends one auth request and attaches one new observer, which detaches itself when
     * it receives a result.
     */
    fun loginWithWeChat(activity: BaseActivity<*>) {
        if (!PackageUtils.isAppInstalled(WECHAT_PACKAGE_NAME)) {
            ToastUtils2.showToast("你还没有安装微信")
            return
        }
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(
                activity,
                WECHAT_PAY_APP_ID, true
            )
            wxApi?.registerApp(WECHAT_PAY_APP_ID)
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        wxApi?.sendReq(req)
        // Reuse the cached provider instance, or create, register and init it on first use
        val registered: WeChatEntryProvider? = synchronized(ProviderCenter) {
            // Lookup, creation and caching share the ProviderCenter lock, so two callers here
            // cannot both create an instance.
            var found = ProviderCenter.providerInstances[WeChatEntryProvider::class.java] as? WeChatEntryProvider
            if (found == null) {
                val implClass = ProviderCenter.providerClasses[WeChatEntryProvider::class.java]
                if (implClass != null) {
                    var created: WeChatEntryProvider? = null
                    // Any exception during creation or init leaves created null, so nothing is
                    // cached and the throw below follows.
                    try {
                        val instance = implClass.newInstance() as WeChatEntryProvider
                        instance.init(application.applicationContext)
                        ProviderCenter.providerInstances[WeChatEntryProvider::class.java] = instance
                        created = instance
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    found = created
                }
            }
            found
        }
        val provider = registered
            ?: throw NullPointerException("not found provider impl : ${WeChatEntryProvider::class.java.simpleName} , please check @Provider")
        // observeForever ignores the activity lifecycle; removal happens only in
        // WeChatResultObserver.onChanged.
        provider.observeAuthResult<BaseResp>().observeForever(
            WeChatResultObserver(
                activity, provider, this
            )
        )
    }

    /**
     * User cancelled the QQ login; reported with the fixed code -10086.
     */
    override fun onCancel() {
        callback.onLoginError(-10086)
    }

    /**
     * msg is stringified and parsed as JSON for the access token and openid used to fetch the QQ
     * profile.
     */
    override fun onComplete(msg: Any?) {
        val authInfo: QQAuthBean = GsonBuilder().create().fromJson(
            msg.toString(),
            QQAuthBean::class.java
        )
        launchAccountApi {
            val qqUserInfo = getQqUserInfo(
                authInfo.access_token,
                authInfo.openid,
                TENCENT_QQ_APP_ID
            )
            // A ret of zero or more counts as success; otherwise only a toast shows and the
            // callback hears nothing.
            if (qqUserInfo.ret >= 0) {
                val body = ReqThirdLoginBody()
                body.gender = qqUserInfo.gender
                body.image = qqUserInfo.figureurl_qq_1
                body.name = qqUserInfo.nickname
                body.source_id = authInfo.openid
                body.union_id = authInfo.openid
                body.login_type = "3"
                callback.onThirdPartyLogin(body)
            } else {
                ToastUtils2.showToast("获取QQ用户信息失败")
            }
        }
    }

    override fun onError(error: UiError?) {
        // A null UiError is reported as -1.
        callback.onLoginError(error?.errorCode ?: -1)
    }

    override fun onWarning(code: Int) {

    }

    companion object {
        /**
         * onActivityResult routes by these two request codes, so they must differ.
         */
        private const val REQUEST_QQ_LOGIN = 11101
        private const val ACTIVITY_CODE_EMAIL_LOGIN = 11102
        private const val QQ_PACKAGE_NAME = "com.tencent.mobileqq"
        private const val WECHAT_PACKAGE_NAME = "com.tencent.mm"
        private const val TENCENT_QQ_APP_ID = "YOUR_QQ_APP_ID"
        private const val WECHAT_PAY_APP_ID = "YOUR_WECHAT_APP_ID"
        private const val WECHAT_PAY_SECRET = "YOUR_WECHAT_APP_SECRET"
        private const val GRANT_TYPE = "authorization_code"
    }
}
