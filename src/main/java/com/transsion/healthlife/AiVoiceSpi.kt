/*
 * Exposes the IVoiceSpi interface by forwarding each call to a single AiVoice built on the
 * application held by ApplicationHolder, so readiness, queueing and language handling all live in
 * that one instance.
 */
package com.transsion.healthlife

import android.content.Context
import com.transsion.spi.sport.IVoiceSpi
import app.ApplicationHolder
import java.util.Locale

class AiVoiceSpi : IVoiceSpi {
    /**
     * Created when this object is constructed, so ApplicationHolder.sApplication must already be
     * set by then.
     */
    private val voice = AiVoice(ApplicationHolder.sApplication)

    override fun speak(
        stringRes: Int,
        timeSensitivity: Boolean,
    ): Boolean {
        return voice.speak(stringRes, timeSensitivity)
    }

    override fun speak(
        content: String,
        timeSensitivity: Boolean,
    ): Boolean {
        // timeSensitivity becomes AiVoice's interrupt argument, so true clears queued texts and
        // stops current speech while false queues behind running synthesis.
        return voice.speak(content, timeSensitivity)
    }

    override fun cancel() = voice.cancel()

    override fun getLocale(): Locale? = voice.locale

    override fun getString(id: Int): String? {
        return voice.getString(id)
    }

    /**
     * Initializes the engine and sets the ready state; speak produces no audio until this has
     * succeeded.
     */
    override fun onCreate(context: Context) {
        voice.onCreate(context)
    }

    override fun onDestroy() = voice.onDestroy()

    /**
     * Rebuilds the engine for the new default locale and reports readiness again through the
     * registered callback.
     */
    override fun onLanguageChange() = voice.onLanguageChange()

    override fun orderIndex(): Int = voice.orderIndex()

    override suspend fun prepareLocalSource(version: Int) = voice.prepareLocalSource(version)

    override fun registerReadyCallback(
        callback: ((Boolean) -> Unit)?,
        timeout: Long,
    ) {
        voice.registerReadyCallback(callback, timeout)
    }

    override fun registerVoiceListener(listener: IVoiceSpi.VoiceListener) {
        voice.registerVoiceListener(listener)
    }

    override fun requestFocusAlways(request: Boolean) {
        return voice.requestFocusAlways(request)
    }

    override suspend fun speakLocal(version: Int) = voice.speakLocal(version)
}
