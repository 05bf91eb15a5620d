/*
 * Reload handler for WebViewActivity's no-network page. On retry it checks whether the active
 * network has Wi-Fi, cellular, VPN or Ethernet transport. Only then does it remove the no-network
 * page and reload the activity's URL in its web view. Otherwise nothing changes and the page stays
 * up.
 */
package app.privacy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import com.transsion.xuanniao.account.comm.widget.NoWifiPage;
import com.transsion.xuanniao.account.help.view.WebViewActivity;

public final class NoWifiRetryListener implements NoWifiPage.ReloadListener {

    public final WebViewActivity activity;

    public NoWifiRetryListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReload() {

        // The flag stays false unless an active network with one of the four transports is found.
        boolean isNetworkAvailable = false;

        WebViewActivity activity = this.activity;

        if (activity != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                try {
                    Network activeNetwork = connectivityManager.getActiveNetwork();
                    if (activeNetwork != null) {
                        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                        if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                            isNetworkAvailable = true;
                        }
                    }
                } catch (Exception e) {
                    // The exception is only printed, and the flag stays false, so the retry acts
                    // as if the device were offline.
                    e.printStackTrace();
                }
            }
        }

        if (isNetworkAvailable) {

            // Reached only when the flag is true, which also means activity was non-null.
            activity.noWifiPage.removeFromActivity(activity);

            // The "http" prefix also matches "https", so both schemes reload. An empty URL or one
            // with another scheme only removes the page.
            if (!TextUtils.isEmpty(activity.url) && activity.url.startsWith("http")) {
                activity.webView.loadUrl(activity.url);
            }
        }
    }
}
