/*
 * Rebuilds an outgoing OkHttp request with the app's standard headers and writes it back into the
 * shared request reference. It reads the token, checks existing header names for the
 * NoNeedAuthorization opt-out, and then sets identity, device, locale and signing headers. Each
 * set header replaces any existing one of the same name.
 */
package com.transsion.baselib.net

import android.os.Build
import ads.AdvertisingIdHelper
import api.DeviceIdProvider
import com.transsion.baselib.utils.BaseLibConfig
import format.StringFormatter
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.TreeSet
import java.util.UUID
import kotlin.jvm.internal.Ref
import okhttp3.Request

suspend fun interceptHeaders(
    interceptor: HeadInterceptor,
    request: Ref.ObjectRef<Request>,
    mTimeFormat: SimpleDateFormat
) {
    // A missing provider or a null token both become empty, which later switches Referer to the
    // bare :: form.
    val token = RetrofitClient.tokenProvider?.invoke() ?: ""

    val builder = request.element.headers
    // A case-insensitive TreeSet lets the opt-out check match any capitalisation, e.g. a header
    // named noneedauthorization.
    val set: MutableSet<String> = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
    var i = 0
    val size: Int = builder.size
    while (i < size) {
        set.add(builder.name(i))
        i++
    }
    val headerNames = Collections.unmodifiableSet(set)

    // Opted-out requests get an empty Authorization value; the marker header itself is still
    // copied by newBuilder.
    val auth = if (headerNames.contains("NoNeedAuthorization")) {
        ""
    } else {
        interceptor.getToken()
    }
    val versionName =
        interceptor.application.packageManager.getPackageInfo(interceptor.application.packageName, 0).versionName
    // In debug mode the version part is test, e.g. appName Foo gives foo android test; otherwise
    // it is the package versionName.
    val userAgent = "${interceptor.appName.lowercase()} android ${if (RetrofitClient.debugMode) "test" else versionName}"
    // One timestamp feeds both the Date header and the sign hash, so the two always agree.
    val dateStr = mTimeFormat.format(Date())
    // Referer is gaid:deviceId:token, with an empty gaid if the lookup throws or returns null.
    // sign is the SHA-256 of the upper-cased appName followed by dateStr, or empty if that returns
    // null.
    val requestBuilder = request.element.newBuilder()
        .header("Content-Type", "application/json")
        .header("eDevId", "1000")
        .header("transId", UUID.randomUUID().toString())
        .header("appVersion", versionName)
        .header("appName", interceptor.appName)
        .header("User-Agent", userAgent)
        .header(
            "Referer", if (token.isEmpty()) {
                "::"
            } else {
                "${try {
                    (AdvertisingIdHelper.getGaid() ?: "").apply {
                        BaseLibConfig.logInfo("gaid:$this")
                    }
                } catch (e: Exception) {
                    ""
                }}:${
                    DeviceIdProvider.getDeviceId(interceptor.application)
                }:$token"
            }
        )
        .header("Authorization", auth)
        .header(
            "gaid", try {
                (AdvertisingIdHelper.getGaid() ?: "").apply {
                    BaseLibConfig.logInfo("gaid:$this")
                }
            } catch (e: Exception) {
                ""
            }
        )
        .header("brand", Build.BRAND)
        .header("deviceModel", Build.MODEL)
        .header("Date", dateStr)
        .header("language", interceptor.application.resources.configuration.locales[0].toString())
        .header(
            "sign", StringFormatter.sha256Encrypt(interceptor.appName.uppercase() + dateStr) ?: ""
        )
    // Assigning through the Ref is how the caller receives the rebuilt request.
    request.element = requestBuilder.build()


}
