/*
 * Turns engine callbacks into manager state. An end from the order-0 engine drops the oldest
 * pending text, and each end signals readyEvents unless a handled error has just resent that text
 * to the second engine.
 */
package com.transsion.module.sport.utils

import com.transsion.common.utils.LogUtil
import com.transsion.spi.sport.IVoiceSpi

class TextSpeechVoiceListener(private val speech: TextSpeechManager) : IVoiceSpi.VoiceListener {
    // Set when the text was handed to the next engine, so the following end event is skipped.
    private var ignoreEnd = false
    override fun onEnd(voice: IVoiceSpi) {
        if (voice.orderIndex() == 0){
            speech.pendingTexts.removeFirstOrNull()
        }
        if (!ignoreEnd){
            speech.readyEvents.tryEmit(true)
        } else {
            ignoreEnd = false
        }
    }

    override fun onError(code: Int, voice: IVoiceSpi) {
        LogUtil.d("aivoice onError $code,${voice.orderIndex()}")
        // Handled errors are code 20 from the order-0 engine, or code 22 from any engine.
        if (voice.orderIndex() == 0 && code == 20 || code == 22){
            ignoreEnd = true
            speech.pendingTexts.removeFirstOrNull()?.apply {
                speech.spis.getOrNull(1)?.speak(this,false)
            }
        }
    }

    override fun onStart() {
        ignoreEnd = false
    }
}
