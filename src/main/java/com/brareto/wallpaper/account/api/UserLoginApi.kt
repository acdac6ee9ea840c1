/*
 * Declares the app's own account endpoints, which are resolved against the base URL from
 * AiDrawNetConfig: a form-encoded login, user and VIP info reads, and logout, each returning a
 * BaseBean wrapper.
 */
package com.brareto.wallpaper.account.api

import com.brareto.wallpaper.common.bean.BaseBean
import com.brareto.wallpaper.common.provider.account.LoginInfoRESP
import com.brareto.wallpaper.common.provider.account.UserInfo
import com.brareto.wallpaper.common.provider.account.VipInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface UserLoginApi {

    /**
     * FormUrlEncoded sends each Field as a form pair in the POST body; all thirteen are non-null
     * parameters, so callers must supply every one.
     */
    @FormUrlEncoded
    @POST("user/login/userLogin")
    suspend fun userLogin(
        @Field("loginType") loginType: Int,
        @Field("deviceId") deviceId: String,
        @Field("openId") openId: String,
        @Field("deviceInfo") deviceInfo: String,
        @Field("name") name: String,
        @Field("image") image: String,
        @Field("gender") gender: String,
        @Field("city") city: String,
        @Field("afid") afid: String,
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("email") email: String,
        @Field("password") password: String
    ): BaseBean<LoginInfoRESP>


    @GET("user/userInfo/getUserInfoByToken")
    suspend fun getUserInfo(): BaseBean<UserInfo>

    @GET("user/userInfo/refreshUserInfoByToken")
    suspend fun refreshUserInfo(): BaseBean<VipInfo>

    /**
     * The star projection leaves the payload untyped, so callers can only inspect the wrapper
     * itself.
     */
    @GET("user/login/usrLogout")
    suspend fun logout(): BaseBean<*>

}
