/*
 * Declares the Retrofit payment service: a GET that lists pay items by type and goodType, and a
 * form-encoded POST that creates a VIP order. Both are suspend calls that return results wrapped
 * in BaseBean.
 */
package com.brareto.wallpaper.pay.api

import com.brareto.wallpaper.common.bean.BaseBean
import com.brareto.wallpaper.common.provider.pay.ProductListBean
import com.brareto.wallpaper.pay.bean.OrderBeanRESP
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {


    @GET("source/payItem/list")
    suspend fun getPayItems(
        @Query("type") type: Int,
        @Query("goodType") goodType: Int
    ): BaseBean<List<ProductListBean>>


    /**
     * When callers omit itemType, feeType or clientType, the defaults are sent. Retrofit leaves a
     * null openId out of the form body.
     */
    @FormUrlEncoded
    @POST("order/vipOrder/createOrder")
    suspend fun createOrder(
        @Field("productId") productId: String,
        @Field("payType") payType: Int,
        @Field("totalFee") totalFee: Float,
        @Field("itemType") itemType: Int = 0,
        @Field("feeType") feeType: String = "¥",
        @Field("clientType") clientType: Int = 1,
        @Field("openId") openId: String? = null,
    ): BaseBean<OrderBeanRESP>

}
