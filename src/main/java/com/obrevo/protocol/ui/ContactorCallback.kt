/*
 * Receives contact records and appends each record's phone number, name and index as one line to
 * the activity's shared pendingText. It then posts a MainActivityStatusTask for the view to the UI
 * thread.
 */
package com.obrevo.protocol.ui

import android.util.Log
import android.widget.TextView
import app.clicks.MainActivityStatusTask
import app.ble.message.ContactorModel
import logging.LogConfig

/**
 * 联系人信息的回调
 */
internal class ContactorCallback(private val activity: ObrevoMainActivity, private val view: TextView) :
    (ContactorModel, Boolean) -> Unit {
    override fun invoke(contactorInfo: ContactorModel, finish: Boolean) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "getContactorInfo :$contactorInfo, isFinish is $finish")
        }
        // The append runs on the calling thread, before the post. If contactor is null, each of
        // the three fields shows as the text null.
        activity.pendingText += "\n" + contactorInfo.contactor?.phoneNumber + "    " + contactorInfo.contactor?.name + "    " + contactorInfo.contactor?.index

        activity.runOnUiThread(MainActivityStatusTask(view, activity, 9))
    }
}

private fun bindPendingText(textView: TextView, activity: ObrevoMainActivity) {
    textView.text = activity.pendingText
}
