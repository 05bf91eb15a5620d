/*
 * Reports the outcome of a function toggle. For each EnableFlag, it writes the current label from
 * funcString and the flag's enabled value into the TextView on the UI thread.
 */
package com.obrevo.protocol.ui

import android.widget.TextView
import kotlin.jvm.internal.Ref
import app.ble.message.EnableFlag

class FunctionResultHandler(private val activity: ObrevoMainActivity, textView: TextView, funcString: Ref.ObjectRef<String>) : (EnableFlag) -> Unit {
    private val textView: TextView
    /**
     * This is a shared Ref rather than a String, so the caller can change the label after
     * construction. Each result shows whatever element holds when the UI runnable runs.
     */
    private val funcString: Ref.ObjectRef<String>

    init {
        this.textView = textView
        this.funcString = funcString
    }

    companion object {
        fun showResult(textView: TextView, funcString: Ref.ObjectRef<String>, it: EnableFlag): Unit {
            textView.text = "${funcString.element}，是否成功${it.enabled}"
        }
    }

    override fun invoke(it: EnableFlag) {
        activity.runOnUiThread(
                fun() {
                    showResult(textView, funcString, it)
                })
    }
}
