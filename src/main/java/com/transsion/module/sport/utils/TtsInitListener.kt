/*
 * Receives the TextToSpeech init callback, records on the delegate whether the engine started
 * successfully, then hands control back to the delegate.
 */
package com.transsion.module.sport.utils

import android.speech.tts.TextToSpeech
import com.transsion.common.utils.LogUtil

class TtsInitListener(val delegate: TextToSpeechDelegate) : TextToSpeech.OnInitListener {
    override fun onInit(status: Int) {
        delegate.enabled = status == TextToSpeech.SUCCESS
        LogUtil.debug("mTextSpeech init ${delegate.enabled}")
        // enabled is set before this call, so initTts can read the init result.
        delegate.initTts()
    }
}
