/*
 * Runs one of two jobs chosen by mode: mode 0 registers a connectivity callback, and any other
 * mode takes one step of the advertising cycle. That step advances the packet index, sleeps,
 * changes the delay, then stops and restarts advertising. If the advertiser is flagged stopped, it
 * ends data advertising instead. All state lives in the BleDataAdvertiser and
 * NetworkCallbackHolder objects, so every task shares it.
 */
package analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.util.Log
import app.ble5.BleDataAdvertiser
import logging.LogConfig
import logging.ErrorLogger
import network.NetworkCallbackHolder

class AdvertiseTask(val mode: Int) : Runnable {

    override fun run() {

        when (mode) {
            0 -> {
                // Register the shared connectivity callback
                val context = LogConfig.appContext
                try {
                    // The callback is created only once, so later mode-0 runs register the same
                    // object.
                    if (NetworkCallbackHolder.callback == null) {
                        NetworkCallbackHolder.callback = NetworkCallbackHolder.ConnectivityCallback()
                    }
                    val req = NetworkRequest.Builder().build()
                    // If appContext is null, the !! throws, and the catch below logs the error
                    // instead of failing the thread.
                    val cm = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                    if (cm != null) {
                        cm.registerNetworkCallback(req, NetworkCallbackHolder.callback)
                    }
                } catch (e: Exception) {
                    ErrorLogger.e(Log.getStackTraceString(e))
                }
            }
            else -> {
                if (!BleDataAdvertiser.mStopped) {
                    // The index wraps around: with mRemainPacketNum 3 it steps 0, 1, 2, 0.
                    BleDataAdvertiser.mSendIndex = if (BleDataAdvertiser.mSendIndex == BleDataAdvertiser.mRemainPacketNum - 1) 0 else ++BleDataAdvertiser.mSendIndex
                    val sleepMessage = "Thread " + Thread.currentThread().name + ", Thread.sleep " + BleDataAdvertiser.advDelay + " ms"
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", sleepMessage)
                    }
                    // This blocks the pool thread for the whole delay, and an interrupt is not
                    // caught here.
                    Thread.sleep(BleDataAdvertiser.advDelay.toLong())
                    val afterSleepMessage = "after Thread.sleep " + BleDataAdvertiser.advDelay + " ms"
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", afterSleepMessage)
                    }
                    // Grow the delay by 13 ms each round, falling back to 50 ms once it exceeds 100 ms
                    BleDataAdvertiser.advDelay = if (BleDataAdvertiser.advDelay > 100) 50 else BleDataAdvertiser.advDelay + 13
                    val stopMessage = "stop adv after mTimeout: " + BleDataAdvertiser.advDelay
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", stopMessage)
                    }
                    BleDataAdvertiser.stopAdvertising()
                    val nextMessage = "start next adv after mTimeout, mRemainAdvDataIndex is " + BleDataAdvertiser.mSendIndex
                    if (LogConfig.logLevel >= 3) {
                        Log.i("obrevoBLE", nextMessage)
                    }
                    BleDataAdvertiser.startAdvFromRemainAdvData()
                } else {
                    BleDataAdvertiser.stopAdvertiseData()
                }
                // This line is logged on both paths, including when advertising was stopped.
                if (LogConfig.logLevel >= 3) {
                    Log.i("obrevoBLE", "Advertising start successfully")
                }
            }
        }
    }
}
