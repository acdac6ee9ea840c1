/*
 * Backs a settings screen with LiveData for the version label, login info, VIP info and a
 * personalization flag, each seeded from the stored settings and profile when the view model is
 * created. isVip judges membership from a VipInfo. logout clears the stores after the remote call
 * and then republishes them, and refreshUserInfo rereads the stores into loginInfo and vipInfo.
 */
package com.brareto.wallpaper.main.vm

import androidx.lifecycle.MutableLiveData
import com.brareto.architecture.base.UiStateFactory
import com.brareto.architecture.provider.ProviderDelegate
import com.brareto.wallpaper.common.UserProfileStore
import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.provider.AppProvider
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import com.brareto.wallpaper.common.provider.account.VipInfo
import com.brareto.wallpaper.common.ui.BaseViewModel
import com.brareto.wallpaper.main.api.launchMainApi

class SettingViewModel : BaseViewModel() {
    private val appProvider by ProviderDelegate(AppProvider::class.java)

    val versionText = MutableLiveData("版本号：${appProvider.getAppChannel()}")
    val loginInfo: MutableLiveData<LoginInfoRESP> = MutableLiveData(UserSettingsStore.getUserLoginInfo2())
    val vipInfo: MutableLiveData<VipInfo> = MutableLiveData(UserProfileStore.getVipInfo2())
    val personalizedEnabled = MutableLiveData(UserSettingsStore.getPersonalizedEnabled())

    /**
     * True only when userUnionInfo is present, vipLevel is non-null and non-empty, and vipEndDate,
     * compared as epoch milliseconds, is still in the future. Every other case, including a null
     * argument, gives false.
     */
    fun isVip(vipInfo: VipInfo?): Boolean {
        if (vipInfo == null) return false
        vipInfo.userUnionInfo?.let {
            it.vipLevel?.let { level ->
                vipInfo.userUnionInfo?.let { unionInfo ->
                    return level.isNotEmpty() && unionInfo.vipEndDate > System.currentTimeMillis()
                }
            }
        }
        return false
    }

    fun logout() {
        launchMainApi {
            // Plain this is the launchMainApi block's receiver, which is why the view model's own
            // refresh below needs this@SettingViewModel.
            this.logout()
            UserProfileStore.setVipInfo(null)
            UserProfileStore.setUserInfo(null)
            UserSettingsStore.updateLoginInfo(null)
            // The stores are cleared first, so this refresh pushes the cleared values to
            // observers.
            this@SettingViewModel.refreshUserInfo()
            uiState.value = UiStateFactory.create()
        }
    }

    fun refreshUserInfo() {
        loginInfo.value = UserSettingsStore.getUserLoginInfo2()
        vipInfo.value = UserProfileStore.getVipInfo2()
    }
}
