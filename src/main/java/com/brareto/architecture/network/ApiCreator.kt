package com.brareto.architecture.network

import com.brareto.wallpaper.common.UserSettingsStore
import com.brareto.wallpaper.common.bean.BaseBean
import com.brareto.wallpaper.common.bean.HttpException
import java.lang.reflect.Type
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit APIs. Every request carries the stored accessToken and vipToken as headers of
 * those names; a BaseBean answer whose code is not [SUCCESS_CODE] is thrown as [HttpException].
 * The system property [SERVER_PROPERTY] (e.g. http://127.0.0.1:8080), when set, sends every request
 * to that server instead of the host in its URL, keeping the path.
 */
object ApiCreator {
    const val SERVER_PROPERTY = "wallpaper.server"
    const val SUCCESS_CODE = 200

    private val netConfig = NetConfig(null)

    private val client by lazy {
        OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            UserSettingsStore.getAccessToken()?.let { request.header("accessToken", it) }
            UserSettingsStore.getVipToken()?.let { request.header("vipToken", it) }
            System.getProperty(SERVER_PROPERTY)?.toHttpUrl()?.let { server ->
                request.url(chain.request().url.newBuilder()
                    .scheme(server.scheme).host(server.host).port(server.port).build())
            }
            chain.proceed(request.build())
        }.build()
    }

    fun netConfig(): NetConfig = netConfig

    fun <T> create(service: Class<T>, netHandlerProvider: Class<*>): T {
        val provider = if (NetHandlerProvider::class.java.isAssignableFrom(netHandlerProvider)) {
            netHandlerProvider.getDeclaredConstructor().newInstance() as NetHandlerProvider
        } else {
            DefaultNetHandlerProvider()
        }
        return Retrofit.Builder()
            .baseUrl(provider.getNetConfig().baseUrl()!!)
            .client(client)
            .addConverterFactory(BaseBeanCheck)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(service)
    }

    private object BaseBeanCheck : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *> {
            val gson = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
            return Converter<ResponseBody, Any> { body ->
                val value = gson.convert(body)
                if (value is BaseBean<*> && value.code != SUCCESS_CODE) throw HttpException(value)
                value
            }
        }
    }
}
