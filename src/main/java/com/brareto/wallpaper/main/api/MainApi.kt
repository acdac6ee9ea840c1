/*
 * Declares the Retrofit endpoints used from the main screens, grouped around AI tasks (submit,
 * upload, paged listing, removal), paged art-type tags and the art types under a tag, banners,
 * account actions and remote config. Each method suspends and returns the server reply inside
 * BaseBean, with paged lists nested in BasePageBean. MainApi_ApiImpl builds the implementation
 * through ApiCreator, so callers reach these methods through getMainApi() or the ViewModel helpers
 * there.
 */
package com.brareto.wallpaper.main.api

import com.brareto.architecture.network.FormBodyBuilder
import com.brareto.wallpaper.common.bean.BaseBean
import com.brareto.wallpaper.common.bean.BasePageBean
import com.brareto.wallpaper.common.provider.account.VipInfo
import com.brareto.wallpaper.main.bean.ArtTypeBean
import com.brareto.wallpaper.main.bean.ArtTypeTagBean
import com.brareto.wallpaper.main.bean.AvatarCheckBean
import com.brareto.wallpaper.main.bean.BannerBean
import com.brareto.wallpaper.main.bean.ConfigInfo
import com.brareto.wallpaper.main.bean.ResponseNewSubmitAiTask
import com.brareto.wallpaper.main.bean.ResponseUploadFileToken
import com.brareto.wallpaper.main.bean.TaskInfoBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MainApi {

    @POST("task/api/v1/submit")
    suspend fun submitAiTask(@Body body: RequestBody): BaseBean<ResponseNewSubmitAiTask>

    @POST("task/api/v1/uploadfile")
    suspend fun uploadFile(@Body body: RequestBody): BaseBean<ResponseUploadFileToken>

    /**
     * All four arguments are sent as query parameters, so a task id and type filter are sent
     * alongside the page number and size.
     */
    @GET("task/api/v1/getTaskList")
    suspend fun getTaskList(
        @Query("pageNum") pageNum:Int,
        @Query("pageSize") pageSize:Int,
        @Query("taskId") taskId:String,
        @Query("taskType") taskType:Int)
    : BaseBean<BasePageBean<TaskInfoBean>>

    /**
     * Removal goes out as a GET with the id in the query string, not as a POST body.
     */
    @GET("task/api/v1/removeTask")
    suspend fun removeTask(@Query("taskId") taskId:String) :BaseBean<String>

    @GET("source/artTypeTag/list")
    suspend fun getArtTypeTags(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): BaseBean<BasePageBean<ArtTypeTagBean>>

    /**
     * tagId chooses the tag whose art types are listed; paging works the same way as in
     * getArtTypeTags.
     */
    @GET("source/artType/list")
    suspend fun getArtTypes(
        @Query("tagId") tagId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int)
    : BaseBean<BasePageBean<ArtTypeBean>>

    /** The banners of one place in the app ("home"); each carries its pages in vcoreBannerNews. */
    @GET("source/banner/list")
    suspend fun homeBanners(@Query("type") type: String): BaseBean<List<BannerBean>>

    @GET("user/userInfo/refreshUserInfoByToken")
    suspend fun refreshUserInfo(): BaseBean<VipInfo>

    @GET("source/paramConf/selectConfigList")
    suspend fun getConfigList(): BaseBean<ArrayList<ConfigInfo>>

    /**
     * The star projection means callers cannot rely on a typed payload from logout or unregister.
     */
    @GET("user/login/usrLogout")
    suspend fun logout(): BaseBean<*>

    @POST("user/userInfo/unRegister")
    suspend fun unregister(): BaseBean<*>

    /**
     * A caller that passes no body gets a new FormBodyBuilder, so the check is sent with whatever
     * that builder produces when nothing is added to it.
     */
    @POST("task/api/v1/AvatarMakeCheck")
    suspend fun checkAvatarPaid(@Body body: RequestBody = FormBodyBuilder()): BaseBean<AvatarCheckBean>


}
