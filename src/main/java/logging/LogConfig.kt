package logging

import android.content.Context
import android.os.Build
import com.transsion.kolun.kolunscanner.KolunScannerManager

/**
 * Shared settings of the Obrevo link: the log level that every class checks before logging, the
 * application context, and the address of the peer device.
 */
object LogConfig {
    // 1 errors, 2 warnings, 3 info, 5 and above debug; 0 logs nothing
    @JvmField
    var logLevel = 3

    @JvmField
    var appContext: Context? = null

    @JvmField
    var remoteIpAddress = ""

    @JvmField
    var remoteMacAddress = ""

    // The Kolun assistor is used from API 29, once the context is set and its version is at least 1
    @JvmStatic
    fun isKolunLegal(): Boolean {
        val context = appContext ?: return false
        return Build.VERSION.SDK_INT >= 29 && KolunScannerManager.getInstance().getBleAssistorVersion(context) >= 1
    }
}
