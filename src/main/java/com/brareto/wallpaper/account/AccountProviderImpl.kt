/*
 * Implements account actions: opening the login and VIP screens from the top tracked activity,
 * logging out, and a quick login that reports the stored login info. Logout and quick login run
 * their steps inside launchAccountApi blocks, and their callbacks are invoked from there.
 */
package com.brareto.wallpaper.account

import android.content.Context
import android.os.Bundle
import com.brareto.architecture.activity.ActivityTracker
import com.brareto.architecture.extens.startActivity
import com.brareto.wallpaper.account.api.getAiDrawLoginApi
import com.brareto.wallpaper.account.api.launchAccountApi
import com.brareto.wallpaper.account.ui.LoginActivity
import com.brareto.wallpaper.account.ui.NewVipActivity
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.account.AccountProvider
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP

class AccountProviderImpl : AccountProvider {

    override fun init(context: Context) {
        super.init(context)
    }

    override fun toLoginPage(ext: Bundle?) {
        // Nothing opens when ActivityTracker has no top activity; ext is passed on with the
        // activity class.
        ActivityTracker.topActivity?.startActivity(LoginActivity::class.java, ext)
    }

    override fun toVipPage(ext: Bundle?) {
        ActivityTracker.topActivity?.startActivity(NewVipActivity::class.java, ext)
    }

    override fun logout(onComplete: () -> Unit) {
        // As the settings screen's logout: the stores are cleared once the server has ended the session.
        launchAccountApi {
            // If the server logout throws, the lines after it do not run, so the stores keep their
            // data and onComplete is not called.
            getAiDrawLoginApi().logout()
            UserProfileStore.setVipInfo(null)
            UserProfileStore.setUserInfo(null)
            UserSettingsStore.updateLoginInfo(null)
            onComplete.invoke()
        }
    }

    override fun fastLogin(onSuccess: (LoginInfoRESP) -> Unit, onFailure: () -> Unit) {
        // onSuccess receives the stored login; onFailure runs when none is stored or the call fails.
        launchAccountApi(onError = {
            onFailure.invoke()
        }) {
            getWxUserInfo("", "")
            // let returns onSuccess's Unit, never null, so onFailure runs here only when no login
            // info is stored.
            UserSettingsStore.getUserLoginInfo2()?.let(onSuccess) ?: onFailure.invoke()
        }
    }

}
