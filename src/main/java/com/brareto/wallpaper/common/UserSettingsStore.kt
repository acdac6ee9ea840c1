/*
 * Holds app-wide flags (protocol, score, personalised recommendations) and the saved login
 * response under the fixed group name AiDrawSys. The access token, VIP token and user id are all
 * read from that stored login response, and are null when none is stored. updateLoginInfo handles
 * both login and logout.
 */
package com.brareto.wallpaper.common

import com.brareto.provider.center.kv.KVOwner
import com.brareto.provider.center.kv.PreferenceDelegate
import com.brareto.provider.center.kv.kvBoolean
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP

object UserSettingsStore : KVOwner {
    private const val storeName = "AiDrawSys"
    override val groupId: String get() {
        return storeName
    }

    /**
     * The JvmName annotations rename the delegated property accessors so they do not clash on the
     * JVM with the explicit getter and setter functions below.
     */
    @get:JvmName("protocolValue")
    @set:JvmName("protocolValue")
    private var protocol: Boolean by kvBoolean(false)

    @get:JvmName("scoreValue")
    @set:JvmName("scoreValue")
    private var score: Boolean by kvBoolean(false)

    private var userLoginInfo: LoginInfoRESP? by PreferenceDelegate(LoginInfoRESP::class.java)
    @get:JvmName("personalizedEnabledValue")
    @set:JvmName("personalizedEnabledValue")
    private var personalizedEnabled by kvBoolean(false)

    fun getUserLoginInfo2(): LoginInfoRESP? {
        return userLoginInfo
    }

    fun getAccessToken(): String? {
        return getUserLoginInfo2()?.accessToken
    }

    fun getVipToken(): String? {
        return getUserLoginInfo2()?.vipToken
    }

    /**
     * 个性化推荐
     */
    fun setPersonalizedEnabled(enabled: Boolean) {
        personalizedEnabled = enabled
    }

    fun getPersonalizedEnabled(): Boolean {
        return personalizedEnabled
    }


    /**
     * 是否评论
     */
    fun setScore(score: Boolean) {
        this.score = score
    }

    fun getScore(): Boolean {
        return score
    }

    fun setProtocol(protocol: Boolean) {
        this.protocol = protocol
    }

    fun getProtocol(): Boolean {
        return protocol
    }

    fun getUserId(): String? {
        return getUserLoginInfo2()?.id
    }

    private fun saveLoginInfo(loginInfo: LoginInfoRESP?) {
        userLoginInfo = loginInfo
    }

    fun updateLoginInfo(loginInfo: LoginInfoRESP?) {
        saveLoginInfo(loginInfo)
        // Saves first, then sets the provider's group to the login id, or to "sysGroup" when the
        // login info is null.
        if (loginInfo == null) {
            provider.setGroup("sysGroup")
        } else {
            provider.setGroup(loginInfo.id)
        }
    }
}
