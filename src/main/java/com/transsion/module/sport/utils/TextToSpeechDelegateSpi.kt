/*
 * Exposes TextToSpeechDelegate through IVoiceSpi, registered with AutoService so a ServiceLoader
 * lookup can create it. Each call forwards to one delegate built from
 * ApplicationHolder.sApplication when this instance is made. prepareLocalSource and speakLocal
 * return false without touching the delegate.
 */
package com.transsion.module.sport.utils

import android.content.Context
import app.ApplicationHolder
import com.google.auto.service.AutoService
import com.transsion.spi.sport.IVoiceSpi
import java.util.Locale

@AutoService(IVoiceSpi::class)
class TextToSpeechDelegateSpi() : IVoiceSpi {
    /**
     * ApplicationHolder.sApplication must be set before this class is instantiated.
     */
    private val delegate = TextToSpeechDelegate(ApplicationHolder.sApplication)
    override fun cancel() {
        delegate.cancel()
    }

    /**
     * getLocale, getString and speak by resource id resolve through members TextToSpeechDelegate
     * inherits from BaseVoiceApi, since it does not define them itself.
     */
    override fun getLocale(): Locale = delegate.getLocale()

    override fun getString(resId: Int): String = delegate.getString(resId)

    override suspend fun prepareLocalSource(index: Int): Boolean = false

    override fun onCreate(context: Context) {
        delegate.onCreate(context)
    }

    override fun onDestroy() {
        delegate.onDestroy()
    }

    override fun orderIndex(): Int {
        return delegate.orderIndex()
    }

    override fun onLanguageChange() {
        delegate.onLanguageChange()
    }

    override fun registerReadyCallback(block: ((Boolean) -> Unit)?, timeOut: Long) {
        delegate.registerReadyCallback(block, timeOut)
    }

    override fun registerVoiceListener(listener: IVoiceSpi.VoiceListener) {
        delegate.registerVoiceListener(listener)
    }

    override fun requestFocusAlways(p: Boolean) {
        delegate.requestFocusAlways(p)
    }

    override fun speak(text: String, immediately: Boolean): Boolean{
        return delegate.speak(text, immediately)
    }

    override suspend fun speakLocal(index: Int): Boolean = false

    override fun speak(resId: Int, immediately: Boolean): Boolean = delegate.speak(resId, immediately)
}
