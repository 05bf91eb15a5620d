/*
 * Formats an ElementHeader into one line of text that lists its scene, available keys, definable
 * functions and every defined key pair.
 */
package com.obrevo.protocol.ui

import android.widget.TextView
import app.ble.message.ElementHeader

class KeyMapHandler(textView: TextView) : (ElementHeader) -> Unit {
    private val textView: TextView

    init {
        this.textView = textView
    }

    /**
     * This handler sets the text directly without runOnUiThread, so it must be invoked on the UI
     * thread.
     */
    override fun invoke(it: ElementHeader) {
        var text = "场景${it.bitShift}"
        text += "可用按键 ${it.valueTwo}"
        text += "可定义功能 ${it.valueOne}"
        var definedKeysText = "所有已定义按键 "
        for (i in it.nibblePairs) {
            // The pairs are joined with no separator between them.
            definedKeysText += "${i.key}:${i.value}"
        }
        textView.text = text + definedKeysText
    }

}
