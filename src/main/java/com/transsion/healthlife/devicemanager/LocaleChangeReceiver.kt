/*
 * Broadcast receiver that pushes the default locale's language code to the connected device, if
 * there is one. DeviceOperateProxyHandler registers it for locale changes on the first connection.
 */
package com.transsion.healthlife.devicemanager

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.transsion.healthlife.devicemanager.DeviceManager.connectedClient
import java.util.Locale

class LocaleChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectedDevice = connectedClient.get()
        // With no device connected the change is dropped; the handler sends the language again on
        // the next connection.
        if (connectedDevice != null) {
            // 获取当前语言
            val language = Locale.getDefault().language
            connectedDevice.syncLanguage(language)
        }
    }
}
