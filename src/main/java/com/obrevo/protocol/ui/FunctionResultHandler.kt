package com.obrevo.protocol.ui

import android.widget.TextView
import kotlin.jvm.internal.Ref
import model.AccountInfo

/**
 * funcString is a shared holder that is read when the UI runnable runs, so the label is whatever
 * it holds at that moment.
 */
class FunctionResultHandler(private val activity: ObrevoMainActivity, textView: TextView, funcString: Ref.ObjectRef<String?>) : (AccountInfo) -> Unit {
    private val textView: TextView
    private val funcString: Ref.ObjectRef<String?>

    init {
        this.textView = textView
        this.funcString = funcString
    }

    companion object {
        fun showResult(textView: TextView, funcString: Ref.ObjectRef<String?>, it: AccountInfo): Unit {
            // A null element prints as "null".
            textView.text = "${funcString.element}，是否成功${it.success}"
        }
    }

    override fun invoke(it: AccountInfo) {
        activity.runOnUiThread(
                fun() {
                    showResult(textView, funcString, it)
                })
    }
}
