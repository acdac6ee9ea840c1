/*
 * Performs a third-party login and then loads the signed-in user's data. thirdLogin maps the
 * request body into a userLogin call inside launchAiDrawLoginApi and saves the returned login
 * info. It then calls getUser, which stores VIP and profile data and posts a success state to
 * resultLiveData.
 */
package com.brareto.wallpaper.account.vm

import com.brareto.architecture.base.application
import com.brareto.architecture.base.UiStateFactory
import com.brareto.wallpaper.account.api.UserLoginApi
import com.brareto.wallpaper.account.api.launchAiDrawLoginApi
import com.brareto.wallpaper.account.bean.ReqThirdLoginBody
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.tools.Analytics
import com.brareto.wallpaper.common.ui.BaseViewModel

class LoginViewModel : BaseViewModel()  {
    /**
     * 获取用户信息
     */
    private suspend fun getUser(api: UserLoginApi) {
        // Both requests run one after the other, and the VIP result is stored whether or not the
        // profile data is present.
        val res = api.getUserInfo().data
        val vipInfo = api.refreshUserInfo().data
        UserProfileStore.setVipInfo(vipInfo)
        // If the profile data is null, nothing is stored, no event is logged and no result is
        // posted.
        res?.let {
            UserProfileStore.setUserInfo(it)
            Analytics.logEvent2(
                application,
                "User_login"
            )
            // This success state is posted only after the profile has been saved.
            resultLiveData.value = UiStateFactory.create()
        }

    }

    //第三方登录
    fun thirdLogin(body: ReqThirdLoginBody) {
        // The onFinally callback posts a state created with false to eventLiveData, separately
        // from resultLiveData.
        launchAiDrawLoginApi(
            onFinally = {
                eventLiveData.value = UiStateFactory.create(false)
            }
        ) {
            //第三方登录
            val resp = userLogin(
                body.login_type.toInt(),
                deviceId = "",
                openId = body.source_id,
                deviceInfo = "",
                name = body.name,
                image = body.image,
                gender = body.gender,
                city = body.city,
                afid = "",
                phone = "",
                code = "",
                email = body.email,
                password = body.password,
            ).data
            //保存登录信息
            UserSettingsStore.updateLoginInfo(resp)
            //获取用户信息
            getUser(this)
        }
    }

}
