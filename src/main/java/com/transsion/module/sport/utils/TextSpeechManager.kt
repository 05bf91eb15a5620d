/*
 * Sends speech to voice engines found through ServiceLoader, and plays sound resources through two
 * SoundPools. loadSpis must run first, because until then the engine list is empty and speaking
 * does nothing. While two or more engines exist, each text is queued so that
 * TextSpeechVoiceListener can resend the oldest one to the second engine. Its end events feed
 * readyEvents, which releaseWait watches. Local sounds use a warm pool preloaded by
 * prepareLocalSource, or else a cold pool loaded on demand.
 */
package com.transsion.module.sport.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.transsion.common.utils.LogUtil
import com.transsion.spi.sport.IVoiceSpi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.LinkedList
import java.util.Locale
import java.util.ServiceLoader
import kotlin.coroutines.resume

class TextSpeechManager(private val context: Context) : IVoiceSpi {
    companion object {
        var instance : TextSpeechManager? = null
        var releaseJob : Job? = null
        @Synchronized
        fun release(){
            LogUtil.d("textSpeech release")
            instance?.onDestroy()
            instance = null
        }
        // Releases the current instance once its next speech has ended.
        @Synchronized
        fun releaseWait(){
            // Captured before launching, so the events awaited stay those of this manager even if
            // instance is replaced; release still destroys whatever instance holds when the event
            // arrives.
            val lastPreInitedManager = instance
            // Only one wait is pending at a time, so a repeated call restarts it.
            releaseJob?.cancel()
            releaseJob = CoroutineScope(Dispatchers.Default).launch {
                lastPreInitedManager?.readyEvents?.collect{
                    release()
                    cancel()
                }
            }
        }
        fun createSoundPool(speech: TextSpeechManager): SoundPool {
            SoundPool.Builder()
                .setMaxStreams(16)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .build().let {
                    return it
                }
        }
        fun loadSpis(speech: TextSpeechManager){
            // Loading engines cancels any pending releaseWait, so a reused manager is not torn
            // down by its next end event.
            releaseJob?.cancel()
            for(spi in ServiceLoader.load(IVoiceSpi::class.java, speech.javaClass.classLoader)){
                spi.apply {
                    onCreate(speech.context.applicationContext)
                    // An engine whose order index is 0 goes to the front and is tried first by
                    // speak; all others are appended in discovery order.
                    if (orderIndex() == 0) {
                        speech.spis.add(0, this)
                    } else {
                        speech.spis.add(this)
                    }
                    registerVoiceListener(TextSpeechVoiceListener(speech))
                }
            }
        }
    }
    private var warmPool : SoundPool? = null
    private var coldPool : SoundPool? = null
    val spis = mutableListOf<IVoiceSpi>()
    /**
     * The listener drops the head when the order-0 engine ends, and resends it to the second
     * engine on handled errors.
     */
    val pendingTexts = LinkedList<String>()
    /**
     * The extra buffer of one lets the listener's tryEmit succeed without suspending while a
     * collector is active.
     */
    val readyEvents =  MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    /**
     * Engines are tried in list order, and the first that accepts stops the loop; the result is
     * true even when none accepts or the list is empty.
     */
    override fun speak(resId: Int, playNow: Boolean): Boolean {
        if (spis.size > 1) {
            pendingTexts.add(getString(resId))
        }
        spis.forEach { speech ->
            if (speech.speak(resId, playNow)) {
                return true
            }
        }
        return true
    }

    override fun speak(text: String, playNow: Boolean): Boolean {
        if (spis.size > 1) {
            pendingTexts.add(text)
        }
        spis.forEach { speech ->
            if (speech.speak(text, playNow)) {
                return true
            }
        }
        return true
    }

    override fun cancel() {
    }

    override fun getLocale(): Locale {
        return spis.firstOrNull()?.getLocale()?:Locale.getDefault()
    }

    override fun getString(stringRes: Int): String {
        return spis.firstOrNull()?.getString(stringRes)?:""
    }

    override fun onCreate(context: Context) {

    }

    /**
     * Pools are nulled so that a later speakLocal or prepareLocalSource builds fresh ones.
     */
    override fun onDestroy() {
        coldPool?.release()
        warmPool?.release()
        coldPool = null
        warmPool = null
        spis.forEach{
            it.onDestroy()
        }
    }

    override fun onLanguageChange() {
        spis.forEach {
            it.onLanguageChange()
        }
    }

    override fun orderIndex(): Int {
        return -1
    }

    override suspend fun speakLocal(resId: Int): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
        val play = fun(soundPlayer:SoundPool,sound:Int): Int{
            // The sound is unloaded right after play is issued, so each load is played once.
            return soundPlayer.play(sound, 1f, 1f, 1, 0, 1f).apply {
                LogUtil.d("speakLocal soundPlayer ${preloadedSound}")
                soundPlayer.unload(sound)
            }
        }
        // If prepareLocalSource(R) recorded (R, 3), then speakLocal(R) plays sound 3 at once; any
        // other id loads into the cold pool and resumes via PlayOnLoadListener.
        if (preloadedSound.first == resId && warmPool != null){
            LogUtil.d("speakLocal warm $preloadedSound")
            play(warmPool!!,preloadedSound.second)
            // Clearing the pair sends a second speakLocal for the same id down the cold path.
            preloadedSound = emptyPair
            cancellableContinuation.resume(true)
        } else {
            if (coldPool == null) {
                coldPool = createSoundPool(this)
            }
            coldPool?.apply {
                LogUtil.d("speakLocal cold $resId")
                load(context, resId, 1)
                this.setOnLoadCompleteListener(PlayOnLoadListener(play, this, cancellableContinuation))
            }
        }
        }
    }
    /**
     * Pair of resource id and pool sound id, where -1 in both means nothing is prepared.
     */
    private val emptyPair = -1 to -1
    private var preloadedSound = emptyPair
    override suspend fun prepareLocalSource(resId: Int): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            LogUtil.d("speak prepareLocalSource")
            if (warmPool == null) warmPool = createSoundPool(this)
            warmPool?.apply {
                load(context, resId, 1)
                // Each completed load overwrites the pair, so only the latest preparation is
                // remembered.
                setOnLoadCompleteListener { sp, sound, _ ->
                    preloadedSound = resId to sound
                    this.setOnLoadCompleteListener(null)
                    LogUtil.d("speak result prepareLocalSource end")
                    cancellableContinuation.resume(true)
                }
            }
        }
    }

    override fun registerReadyCallback(l: (Boolean) -> Unit, sound: Long) {

    }

    override fun registerVoiceListener(listener: IVoiceSpi.VoiceListener) {
        for (spi in spis){
            spi.registerVoiceListener(listener)
        }
    }

    override fun requestFocusAlways(isAlways: Boolean) {
        for (spi in spis){
            spi.requestFocusAlways(isAlways)
        }
    }

}
