/*
 * OkHttp interceptor that hands each outgoing request to interceptHeaders before passing it down
 * the chain. interceptHeaders runs inside runBlocking, so the OkHttp thread waits until it
 * finishes.
 */
package com.transsion.baselib.net

import android.app.Application

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 请求头拦截器
 */
class HeadInterceptor(
    val application: Application,
    val appName: String,
    val getToken: (suspend () -> String)
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        //创建日期格式化工具类
        val dataFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // The holder starts as the original request, so that request is sent unchanged if
        // interceptHeaders does not replace it.
        val newRequestRef = Ref.ObjectRef<Request>()
        newRequestRef.element = chain.request()
        var response: Response? = null
        //同步构建带请求头的新请求
        runBlocking {
            interceptHeaders(this@HeadInterceptor, newRequestRef, dataFormat)
        }
        // Any downstream failure, including non-IO exceptions, is rethrown wrapped in IOException,
        // so callers of the chain see only IOException.
        runCatching {
            response = chain.proceed(newRequestRef.element)
        }.exceptionOrNull()?.let { throw IOException(it) }
        return response ?: throw IOException("internal error")
    }
}
