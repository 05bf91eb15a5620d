/*
 * Base class for voice implementations. It registers a locale-change receiver when it is
 * constructed and unregisters it in onDestroy. When the subclass reports that the current language
 * is enabled, getLocale and getString follow the device locale; otherwise they fall back to
 * English. Speaking by resource id resolves the string and passes it to the string overload.
 */
package com.transsion.spi.sport

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import androidx.annotation.StringRes
import app.voice.LanguageChangeReceiver
import java.util.Locale

abstract class BaseVoiceApi(private val application: Application) : IVoiceSpi {

    protected var readyCallback: ((Boolean) -> Unit)? = null
    private val localeChangeReceiver = LanguageChangeReceiver(this)

    var localeTag: String? = null
    protected var localizedContext: Context? = null

    final override fun getLocale(): Locale {
        return if (isCurrentLanguageEnable()) Locale.getDefault() else Locale.ENGLISH
    }

    init {
        // 注册Language 改变广播
        application.registerReceiver(
            localeChangeReceiver,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED),
            Context.RECEIVER_EXPORTED
        )
    }

    protected abstract fun isCurrentLanguageEnable(): Boolean

    /**
     * The cached context is reused only if its locale equals Locale.ENGLISH. A null or non-English
     * cache makes an English copy of the app configuration and caches the new context, so later
     * calls skip that rebuild.
     */
    final override fun getString(@StringRes resId: Int): String = if (isCurrentLanguageEnable()) application.resources.getString(resId) else {
        val loadedContext = localizedContext
        if (loadedContext?.resources?.configuration?.locale == Locale.ENGLISH) {
            localizedContext?.getString(resId) ?: ""
        } else {
            val loadConfiguration = Configuration(application.resources?.configuration)
            loadConfiguration.setLocale(Locale.ENGLISH)
            application.createConfigurationContext(loadConfiguration).also { localizedContext = it }.resources.getString(resId)
        }
    }


    final override fun speak(@StringRes resId: Int, isStop: Boolean): Boolean = speak(getString(resId), isStop)


    override fun cancel() {
    }

    /**
     * timeOut is ignored here; a null callback clears the stored one.
     */
    override fun registerReadyCallback(callback: ((Boolean) -> Unit)?, timeOut: Long) {
        this.readyCallback = callback
    }

    final override suspend fun prepareLocalSource(resId: Int): Boolean {
        return false
    }

    final override suspend fun speakLocal(@StringRes resId: Int): Boolean {
        return false
    }

    override fun onDestroy() {
        // runCatching absorbs the exception unregisterReceiver throws when the receiver is no
        // longer registered, for example on a second call.
        runCatching { application.unregisterReceiver(localeChangeReceiver) }
    }

}
