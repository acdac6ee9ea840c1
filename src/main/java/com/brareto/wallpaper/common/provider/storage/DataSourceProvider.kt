/*
 * Declares a generic key-value store plus holders for the current user, VIP and login records.
 * Each record is set as a nullable value and read back as LiveData, which may itself be null. get
 * is generic, so the caller chooses the type a stored key is read as.
 */
package com.brareto.wallpaper.common.provider.storage

import android.content.Context
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.brareto.architecture.provider.BaseProvider
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import com.brareto.wallpaper.common.provider.account.UserInfo
import com.brareto.wallpaper.common.provider.account.VipInfo

@Keep
interface DataSourceProvider: BaseProvider {

    override fun init(context: Context) {
        super.init(context)
    }

    fun remove(key:String): Any?

    fun <T> get(key:String): T?

    fun save(key:String, value: Any?)

    fun setCurrentUserInfo(userInfo: UserInfo?)

    fun getCurrentUserInfo(): LiveData<UserInfo>?

    fun setCurrentVipInfo(vipInfo: VipInfo?)

    fun getCurrentVipInfo(): LiveData<VipInfo>?

    fun setCurrentLoginInfo(loginInfo: LoginInfoRESP?)

    fun getCurrentLoginInfo(): LiveData<LoginInfoRESP>?

    fun refreshByKV()
}
