/*
 * Calls the unregister API and then clears the stored VIP, user and login info before posting an
 * empty result state. The clearing runs only after unregister returns normally inside the launched
 * block.
 */
package com.brareto.wallpaper.main.vm

import com.brareto.architecture.base.UiStateFactory
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi

class DelAccountViewModel : BaseViewModel() {

    fun unRegister() {
        launchMainApi {
            unregister()
            //清除用户
            UserProfileStore.setVipInfo(null)
            UserProfileStore.setUserInfo(null)
            UserSettingsStore.updateLoginInfo(null)
            resultLiveData.value = UiStateFactory.create()
        }
    }
}
