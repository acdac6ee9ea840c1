/*
 * Declares Retrofit suspend calls to the Wx and QQ login services, which fetch a Wx access token
 * and the user profiles from both services.
 */
package com.brareto.wallpaper.account.api

import com.brareto.wallpaper.account.bean.QQUserInfoBean
import com.brareto.wallpaper.account.bean.WxAcessTokenBean
import com.brareto.wallpaper.account.bean.WxUserInfoBean
import retrofit2.http.GET
import retrofit2.http.Query

interface ThirdPartyLoginApi {

    /**
     * The path is an absolute URL, so Retrofit ignores the base URL from AiDrawNetConfig for this
     * call and for the two calls below.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    suspend fun getWxAccessToken(
        @Query("code") code: String,
        @Query("secret") secret: String,
        @Query("appid") appid: String,
        @Query("grant_type") grantType: String
    ): WxAcessTokenBean

    @GET("https://api.weixin.qq.com/sns/userinfo")
    suspend fun getWxUserInfo(
        @Query("access_token") accessToken: String,
        @Query("openid") openId: String
    ): WxUserInfoBean

    /**
     * Unlike the Wx profile call, this call also requires an oauth_consumer_key query value.
     */
    @GET("https://graph.qq.com/user/get_user_info")
    suspend fun getQqUserInfo(
        @Query("access_token") accessToken: String,
        @Query("openid") openId: String,
        @Query("oauth_consumer_key") oauthConsumerKey: String
    ): QQUserInfoBean

}
