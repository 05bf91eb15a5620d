/*
 * Holds the shared list of scan listeners and stops the BLE scan only when no listener is left in
 * that list.
 */
package bluetooth.scan

import android.content.Context
import android.util.Log
import com.transsion.kolun.kolunscanner.KolunScannerManager
import android.bluetooth.le.ScanResult
import logging.LogConfig

object ScanHelper {

    /**
     * The relay iterates this list while holding a lock on ScanHelper.
     */
    val callbacks = ArrayList<ScanListener>()

    @Synchronized
    fun stopScan(mContext: Context) {
        // While listeners remain, the scan keeps running and only a log line is written.
        if (callbacks.isEmpty()) {
            KolunScannerManager.getInstance().stopKolunBleScan(mContext)
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "KolunScanHelper stopKolunBleScan")
            }
        } else {
            if (LogConfig.logLevel >= 5) {
                Log.d("obrevoBLE", "KolunScanHelper another blescantools is scanning")
            }
        }
    }

    interface ScanListener {
        fun onScanResult(result: ScanResult)
    }
}
