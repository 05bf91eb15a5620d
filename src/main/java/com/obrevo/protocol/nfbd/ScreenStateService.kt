package com.obrevo.protocol.nfbd

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import logging.LogConfig

/**
 * Started by the transfer controllers with their notices: NOTIFY_GO_STARTED (group SSID and
 * passphrase), NOTIFY_P2P_DISCONNECT (which side dropped) and DISCONNECT_RESET_CONN. Like the
 * controllers' own event runnables it only logs each notice, then stops that start.
 */
class ScreenStateService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "Notify Service event: " + intent?.action)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
