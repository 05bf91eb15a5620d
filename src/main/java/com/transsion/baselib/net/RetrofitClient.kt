/*
 * Builds one Retrofit instance whose base URL host comes either from a host cached in DataStore or
 * from a GslbUtil lookup. init must finish successfully before retrofit is read. After a success,
 * later calls return true at once. If no host can be resolved, init returns false, builds nothing
 * and can be tried again. The OkHttp client runs HeadInterceptor before the logging interceptor
 * and uses 20-second timeouts.
 */
package com.transsion.baselib.net

import android.app.Application
import android.text.TextUtils

import okhttp3.ConnectionPool

import com.google.gson.Gson

import com.transsion.baselib.utils.DataStoreUtil
import com.transsion.baselib.utils.BaseLibConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 客户端
 * 负责创建和管理 Retrofit 实例
 * 负责：
 *   1. 创建 Retrofit 实例
 *   2. 管理OkHttpClient、Retrofit等依赖创建过程
 *   3. 统一Token处理
 */
object RetrofitClient {
    /**
     * Null until init succeeds.
     */
    var retrofit: Retrofit? = null
    var tokenProvider: (suspend () -> String)? = null
    var debugMode: Boolean = false
    /**
     * Set only at the end of a successful init, so an early false return leaves it unset.
     */
    var initialized = false
    val URL_KEY = "key_url"

    /**
     * 初始化 Retrofit 客户端
     * @param debug 是否开启调试日志
     * @param tokenProvider suspend 函数，用于获取 token
     */
    suspend fun init(
        application: Application,
        domain: String,
        path: String,
        appName:String,
        debug: Boolean,
        debugMode: Boolean,
        tokenProvider: suspend () -> String,
        getToken: suspend () -> String
    ):Boolean {
        if (initialized) {
            return true
        }
        // tokenProvider is only stored here, while HeadInterceptor receives getToken.
        this.tokenProvider = tokenProvider
        this.debugMode = debugMode
        // Cached host from an earlier run, or empty on first launch.
        var urlValue = DataStoreUtil.output(application, URL_KEY, "")
        if (!TextUtils.isEmpty(urlValue)){
            // A domain containing "test" always replaces the cached host, so a test domain takes
            // effect on the next init.
            if (domain.contains("test")) {//test环境
                DataStoreUtil.input(application, URL_KEY, domain)
                urlValue = domain
            } else {
                // Example: cache "a.test.com" with domain "api.com" triggers a fresh lookup, while
                // a cached host without "test" is reused without any lookup.
                if (urlValue.contains("test")) {
                    urlValue = GslbUtil.getUrl(application, domain)
                    if(TextUtils.isEmpty(urlValue)) return false
                    DataStoreUtil.input(application, URL_KEY, urlValue)
                } else {
                    //上次已经存储的了online则直接使用
                }
            }
        } else {
            // No cached host yet, so a lookup is required, and an empty result aborts init.
            urlValue = GslbUtil.getUrl(application, domain)
            if(TextUtils.isEmpty(urlValue)) return false
            DataStoreUtil.input(application,URL_KEY,urlValue)
        }

        BaseLibConfig.logInfo("$urlValue" + "url:")
        val builder = Retrofit.Builder()
        val logging = HttpLoggingInterceptor().apply {
            // BODY logs full request and response bodies.
            level = if (debug) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        }
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(
                HeadInterceptor(
                    application, appName, getToken
                )
            )
            .addInterceptor(logging)
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .connectionPool(ConnectionPool(8, 15, TimeUnit.SECONDS))
            .build()
        retrofit =
            builder.client(okHttpClient)
                .addConverterFactory(
                    GsonConverterFactory.create(Gson())
                )
                .baseUrl("https://${urlValue}${path}")
                .build()
        initialized = true
        return true
    }


}
