/*
 * Speaks text through a VoiceAssistant session and reports progress to one registered listener,
 * acting as that session's SpeechCallback. speak either interrupts current speech and clears
 * pending texts, or appends the text to a FIFO queue while synthesis is running. onCompleteTts
 * pops and speaks the next queued entry, and onErrorTts drops all pending entries. onCreate
 * initializes the engine for the default locale language and reports readiness through
 * readyCallback. onLanguageChange tears down the session and SDK, builds a fresh VoiceAssistant
 * and runs onCreate again.
 */
package com.transsion.healthlife

import android.app.Application
import android.content.Context
import android.util.Log
import com.transsion.common.utils.LogUtil
import com.transsion.common.utils.NetworkUtil
import com.transsion.spi.sport.BaseVoiceApi
import com.transsion.spi.sport.IVoiceSpi
import com.transsion.transvasdk.TransVASDK
import speech.SpeechCallback
import voiceassistant.VoiceAssistant
import java.util.Arrays
import java.util.LinkedList
import java.util.Locale

class AiVoice(private val context: Application) : BaseVoiceApi(context), SpeechCallback {

    private var ttsManager = VoiceAssistant()
    /**
     * Texts waiting for the current utterance to finish, spoken in insertion order by
     * onCompleteTts.
     */
    private val queue = LinkedList<String>()

    private var ready = false
    /**
     * Passed to initAICore; true for the first initialization and again after each language
     * change, false once onCreate has run.
     */
    private var initPending = true
    private var listener: IVoiceSpi.VoiceListener? = null

    override fun onStartTts() {}

    override fun onCompleteTts() {
        LogUtil.debug("aivoice speak onCompleteTts")
        listener?.onEnd(this)
        // Play the next queued text once the current one has finished.
        queue.removeFirstOrNull()?.let {
            LogUtil.debug("aivoice speak onCompleteTts startTts $it")
            // Stops whatever is still playing before the session is reused for the next text.
            cancel()
            if (ttsManager.initialized) {
                val session = ttsManager.session!!
                session.timestamp = System.currentTimeMillis()
                session.handler = this
                session.speak(it)
            }
        }
    }

    override fun onStartPlayTts() {
        LogUtil.debug("aivoice speak onStartPlayTts")
        listener?.onStart()
    }

    override fun onErrorTts(errorCode: Int) {
        LogUtil.debug("aivoice speak onErrorTts $errorCode")
        listener?.onError(errorCode, this)
        // Pending texts are discarded so none of them play after a failure.
        queue.clear()
    }

    override fun cancel() {
        ttsManager.cancelSpeak()
    }

    override fun isCurrentLanguageEnable(): Boolean {
        // Only the default locale's language code is compared, so fr_CA gives "fr" and matches
        // while de_DE does not.
        return Arrays.stream(arrayOf("en", "fr")).anyMatch { it == Locale.getDefault().language }
    }

    override fun onCreate(context: Context) {
        kotlin.runCatching {
            val initCode = ttsManager.initAICore(context.applicationContext, Locale.getDefault().language, initPending)
            // Any init code other than 0 leaves the engine marked not ready.
            ready = initCode == 0
            initPending = false
            readyCallback?.invoke(ready)
        }.onFailure {
            LogUtil.error("Aivoice onCreate failed")
            ready = false
            readyCallback?.invoke(false)
        }
    }

    override fun onLanguageChange() {
        Log.d("a", "destroyInit: ")
        // The old session is detached from this object before the SDK is deinitialized, so this
        // object is no longer its handler.
        ttsManager.initialized = false
        ttsManager.session?.handler = null
        ttsManager.session = null
        TransVASDK.deInitialize(context)

        ttsManager = VoiceAssistant()
        initPending = true
        onCreate(context)
    }

    override fun orderIndex(): Int {
        return 0
    }


    override fun registerReadyCallback(callback: ((Boolean) -> Unit)?, timeout: Long) {
        this.readyCallback = callback
        // A caller registering after onCreate gets the current ready state at once instead of
        // waiting.
        callback?.invoke(ready)
    }

    override fun registerVoiceListener(listener: IVoiceSpi.VoiceListener) {
        this.listener = listener
    }

    override fun requestFocusAlways(focus: Boolean) {}

    @Synchronized
    override fun speak(text: String, interrupt: Boolean): Boolean {
        // Without a validated network nothing is spoken or queued and false is returned.
        if (!NetworkUtil.isNetworkValidated(context)) {
            return false
        }
        if (interrupt) {
            queue.clear()
            cancel()
        } else {
            // With interrupt false, text is queued only while synthesis is running; otherwise it
            // is spoken right away.
            if (ttsManager.session?.synthesizer?.isFeatureRunning() == true) {
                queue.add(text)
                LogUtil.debug("aivoice speak add queue $text")
                return true
            }
        }
        val result = if (!ttsManager.initialized) {
            -1
        } else {
            ttsManager.session!!.timestamp = System.currentTimeMillis()
            ttsManager.session!!.handler = this
            ttsManager.session!!.speak(text)
        }
        LogUtil.debug("aivoice speak $text,$result,${Thread.currentThread()}")
        return true
    }
}
