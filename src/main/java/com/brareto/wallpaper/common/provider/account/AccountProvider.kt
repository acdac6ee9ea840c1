/*
 * Declares account operations that a BaseProvider implementation supplies: opening the login and
 * VIP pages, logging out and one-step login. Default arguments let callers omit the extras bundle
 * and the callbacks.
 */
package com.brareto.wallpaper.common.provider.account

import android.content.Context
import android.os.Bundle
import com.brareto.architecture.provider.BaseProvider

interface AccountProvider : BaseProvider {

    override fun init(context: Context) {
        super.init(context)
    }

    fun toLoginPage(ext: Bundle? = null)

    fun toVipPage(ext: Bundle? = null)

    fun logout(onComplete: () -> Unit = {})

    fun fastLogin(onSuccess: (LoginInfoRESP) -> Unit = {}, onFailure: () -> Unit = {})
}
