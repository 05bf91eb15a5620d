package network

import android.net.ConnectivityManager

/**
 * The one connectivity callback the app registers; it is created on first use and kept.
 */
object NetworkCallbackHolder {
    var callback: ConnectivityCallback? = null

    class ConnectivityCallback : ConnectivityManager.NetworkCallback()
}
