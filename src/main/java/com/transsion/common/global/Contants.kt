/*
 * Singleton of app-wide settings: test and debug flags, a check for the assistant's sport service,
 * picker ranges, shared date formatters, fixed web addresses and a locale language check.
 * Getter-backed values are recomputed on each access, while the lazy lists and the brand flag are
 * fixed once.
 */
package com.transsion.common.global

import android.content.Intent
import android.os.Build
import app.ApplicationHolder
import com.transsion.aiexternal.ExternalConstants
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object Contants {

    var isTestMode = false
    var isDebugMode = false
    // True while the system assistant's sport service resolves on this device
    val isAiVoiceSupported
        get() = ApplicationHolder.sApplication.packageManager.resolveService(
            Intent().setClassName(ExternalConstants.AI_SPORT_HEATH_PACKAGE, ExternalConstants.AI_SPORT_HEATH_SERVICE), 0
        ) != null
    /**
     * Inclusive range, so 201 heights from 60 to 260, built on first access.
     */
    val heightList by lazy { (60..260).map { it } }
    /**
     * 281 weights, 20 to 300 inclusive.
     */
    val weightList by lazy { (20..300).map { it } }
    object Options {
        val values: Array<Int> get() = arrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 12, 14)
    }
    private val baseDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val baseDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    val isTecno = Build.BRAND.lowercase(Locale.ROOT).contains("tecno", true)

    /**
     * Each access returns the one shared formatter with its zone reset to the current default, so
     * a later zone change is applied.
     */
    val dateFormat get() = baseDateFormat.also { it.timeZone = TimeZone.getDefault() }
    val dateTimeFormat get() = baseDateTimeFormat.also { it.timeZone = TimeZone.getDefault() }
    val appDownloadUrl = "https://api.service.example/sybenex/appdownload?app=" + "health"
    val policyUrl = "https://cdn.service.example/health/en/policy.html"
    val termsUrl = "https://cdn.service.example/health/en/T&C.html"
    val twsModalUrl = "https://cdn.service.example/html/tws_modal/index2.html"
    val testTwsModalUrl = "https://test-cdn.service.example/html/tws_modal/index2.html"
    val indexOrder = arrayOf(0, 2, 1)

    val specialLanguages = arrayOf("ml", "my", "mr", "as")
    /**
     * Reads the default locale on every call, so it follows runtime language changes.
     */
    fun isSpecialLanguage() = specialLanguages.contains(Locale.getDefault().language)
}
