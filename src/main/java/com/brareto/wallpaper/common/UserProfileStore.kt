/*
 * Keeps the signed-in user's profile, VIP info and a boolean named water (default true) in
 * key-value storage grouped by the current user id. Setting VIP info also copies its token into
 * the login record kept by UserSettingsStore.
 */
package com.brareto.wallpaper.common

import com.brareto.provider.center.kv.KVOwner
import com.brareto.provider.center.kv.PreferenceDelegate
import com.brareto.provider.center.kv.kvBoolean
import com.brareto.wallpaper.common.provider.account.UserInfo
import com.brareto.wallpaper.common.provider.account.VipInfo

object UserProfileStore : KVOwner {

    @set:JvmName("userInfoValue")
    private var userInfo: UserInfo? by PreferenceDelegate(UserInfo::class.java)
    @set:JvmName("vipInfoValue")
    private var vipInfo: VipInfo? by PreferenceDelegate(VipInfo::class.java)
    @set:JvmName("waterValue")
    private var water: Boolean by kvBoolean(true)

    fun setUserInfo(userInfo: UserInfo?) {
        this.userInfo = userInfo
    }


    fun setVipInfo(vipInfo: VipInfo?){
        saveVipInfo(vipInfo)
        // The VIP token is written into the stored login record and saved back through
        // updateLoginInfo; a null vipInfo stores an empty token.
        UserSettingsStore.updateLoginInfo(UserSettingsStore.getUserLoginInfo2()?.apply {
            this.vipToken = vipInfo?.vipToken ?: ""
        })
    }
    /** 保存用户VIP信息 */
    private fun saveVipInfo(vipInfo: VipInfo?) {
        this.vipInfo = vipInfo
    }

    fun getVipInfo2() = vipInfo

    fun setWater(enabled: Boolean) {
        this.water = enabled
    }

    fun getWater2(): Boolean {
        return this.water
    }

    /**
     * Falls back to "游客" when no user id is stored.
     */
    override val groupId: String get() {
        return UserSettingsStore.getUserId() ?: "游客"
    }
}
