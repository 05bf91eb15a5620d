/*
 * Wraps Android TextToSpeech as a BaseVoiceApi voice engine. onCreate builds the engine and calls
 * initTts, which sets language, audio attributes and an utterance listener, then speaks an empty
 * utterance. The first onStart marks the delegate ready and fires readyCallback, which
 * registerReadyCallback answers at once or after a timeout. Each utterance requests transient
 * ducking focus on start and abandons it on done or error unless focusAlways is set. onDestroy
 * shuts the engine down and sets released, after which speech returns false.
 */
package com.transsion.module.sport.utils

import android.app.Application
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.transsion.common.utils.LogUtil
import com.transsion.spi.sport.BaseVoiceApi
import com.transsion.spi.sport.IVoiceSpi
import java.util.Arrays
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TextToSpeechDelegate(application: Application) : BaseVoiceApi(application) {

    /**
     * Set once initTts passes its guards and cleared by onDestroy, so listener setup runs at most
     * once per engine.
     */
    private var started = false
    var enabled = false
    private lateinit var mTextSpeech: TextToSpeech
    private var released = false
    private var objectCreated = false
    /**
     * Becomes true on the first onStart; no method here resets it, including onDestroy.
     */
    private var ready = false
    private var focusAlways = false
    private var readyJob: Job? = null
    private val audioManager: AudioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var voiceListener: IVoiceSpi.VoiceListener? = null
    private val focusListener = AudioFocusListener()
    // -3: no language set yet
    private var languageCode = -3

    override fun cancel() {
        mTextSpeech.stop()
    }

    /**
     * Only English and French system languages count; any other locale makes updateLanguageConfig
     * go straight to English.
     */
    override fun isCurrentLanguageEnable(): Boolean {
        LogUtil.debug("language=" + Locale.getDefault().language)
        return Arrays.stream(arrayOf("en", "fr")).anyMatch { item -> item == Locale.getDefault().language }
    }

    /**
     * Has no effect unless enabled is true, it has not started, and onCreate has built the engine;
     * since onCreate calls it right after construction, enabled must be set before onCreate or
     * this must be called again later.
     */
    fun initTts() {
        if (!enabled) {
            return
        }
        if (started) {
            return
        }
        if (!objectCreated) {
            LogUtil.debug("mTextSpeech mObjectCreated false ")
            return
        }
        started = true
        updateLanguageConfig()
        mTextSpeech.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
        mTextSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(s: String?) {
                LogUtil.debug("mTextSpeech onstart $s")
                // Only the first onStart flips ready and reports true; later utterances just
                // notify the listener and request focus.
                if (!ready) {
                    ready = true
                    readyCallback?.invoke(true)
                }
                voiceListener?.onStart()
                audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_SYSTEM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
            }

            override fun onDone(s: String?) {
                voiceListener?.onEnd(this@TextToSpeechDelegate)
                LogUtil.debug("mTextSpeech onDone $s")
                if (focusAlways) {
                    return
                }
                audioManager.abandonAudioFocus(focusListener)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(p0: String?) {
                voiceListener?.onError(TextToSpeech.ERROR, this@TextToSpeechDelegate)
                if (focusAlways) {
                    return
                }
                audioManager.abandonAudioFocus(focusListener)
            }
        })
        // The empty utterance with id 1 flushes the queue; its onStart, if the engine reports one,
        // is what marks the delegate ready.
        val msg = ""
        speakText(msg, TextToSpeech.QUEUE_FLUSH, null, "1")
    }

    private fun speakText(text: String, mode: Int, bundle: Bundle?, id: String): Boolean {
        LogUtil.debug("mTextSpeech start tts $text $this")
        // A disabled delegate only logs here and still speaks; released is the only flag that
        // blocks speech.
        if (!enabled) {
            LogUtil.debug("tts not enable to speak")
        }
        if (released) {
            LogUtil.debug("mTextSpeech release")
            return false
        }
        // mTextSpeech is lateinit, so reaching this before onCreate throws.
        val result = mTextSpeech.speak(text, mode, bundle, id)
        LogUtil.debug("mTextSpeech end tts $text,result=$result")
        return result == TextToSpeech.SUCCESS
    }

    /**
     * Tries the default locale when it is English or French and falls back to Locale.ENGLISH if
     * the engine reports missing data or no support; the result code is kept in languageCode.
     */
    private fun updateLanguageConfig() {
        val languageString: String
        if (isCurrentLanguageEnable()) {
            languageCode = mTextSpeech.setLanguage(Locale.getDefault())
            languageString = "updateLanConfig $languageCode"
            LogUtil.debug(languageString)
            if (languageCode == TextToSpeech.LANG_MISSING_DATA || languageCode == TextToSpeech.LANG_NOT_SUPPORTED) {
                languageCode = mTextSpeech.setLanguage(Locale.ENGLISH)
                        LogUtil.debug("speak syncLanguage ENGLISH code=$languageCode")
            }
        } else {
            languageCode = mTextSpeech.setLanguage(Locale.ENGLISH)
            languageString = "speak syncLanguage ENGLISH code=$languageCode"
            LogUtil.debug(languageString)
        }
    }

    override fun onCreate(context: Context) {
        mTextSpeech = TextToSpeech(context, TtsInitListener(this))
        objectCreated = true
        initTts()
    }

    /**
     * Cancelling readyJob stops a pending timeout callback, and released makes later speakText
     * calls return false before touching the shut-down engine.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtil.debug("speek stop")
        enabled = false
        readyJob?.cancel(null)
        started = false
        objectCreated = false
        released = true
        this.localizedContext = null
        mTextSpeech.shutdown()
        audioManager.abandonAudioFocus(focusListener)
    }

    override fun requestFocusAlways(p: Boolean) {
        focusAlways = p
        if (!p) {
            audioManager.abandonAudioFocus(focusListener)
        }
    }

    override fun registerVoiceListener(listener: IVoiceSpi.VoiceListener) {
        voiceListener = listener
    }

    /**
     * Replaces any earlier callback and cancels its timeout job. If ready, the block runs at once
     * with true; otherwise it runs on the main dispatcher after timeOut milliseconds with the
     * current ready value. If onStart fires first, it also invokes the callback, so the block can
     * run twice.
     */
    override fun registerReadyCallback(block: ((Boolean) -> Unit)?, timeOut: Long) {
        readyCallback = block
        readyJob?.cancel()
        if (block == null) {
            return
        }
        if (ready) {
            block(true)
        } else {
            readyJob = CoroutineScope(Dispatchers.Main).launch {
                delay(timeOut)
                block(ready)
            }
        }
    }

    /**
     * The current time in milliseconds serves as the utterance id.
     */
    override fun speak(text: String, immediately: Boolean): Boolean {
        val mode = if (immediately) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD
        return speakText(text, mode, null, System.currentTimeMillis().toString())
    }

    override fun orderIndex(): Int {
        return 1
    }

    override fun onLanguageChange() {
        updateLanguageConfig()
    }
}
