/*
 * Receives scan results from the scanner service and forwards each non-null result to every
 * listener in ScanHelper.callbacks. It logs results and failure codes according to the log level.
 */
package bluetooth.scan

import android.bluetooth.le.ScanResult
import android.util.Log
import com.transsion.kolun.kolunscanner.IKolunScannerCallback
import logging.LogConfig

class ScanCallbackRelay : IKolunScannerCallback.Stub() {
    override fun onKolunDestory() {

    }

    override fun onScanResult(errorCode: Int, result: ScanResult?) {
        // The debug message is built only at level 6 or higher, so the inner check for level 5
        // always holds there.
        if (LogConfig.logLevel >= 6) {
            val message = "KolunScanHelper receive kolun scan result:${result?.device?.name} mCallbackList.size:${ScanHelper.callbacks.size}"
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", message)
            }
        }
        if (errorCode < -100) {
            if (LogConfig.logLevel >= 1) {
                Log.e("obrevoBLE", "KolunScanHelper start scan fail,error code:$errorCode ")
            }
        }
        // Locking on ScanHelper matches its @Synchronized stopScan, so the list is not iterated
        // while stopScan runs.
        synchronized(ScanHelper) {
            for (callback in ScanHelper.callbacks) {
                if (result != null) {
                    callback.onScanResult(result)
                }
            }
        }
    }

    override fun needScanResult(): Boolean {
        return true
    }
}
