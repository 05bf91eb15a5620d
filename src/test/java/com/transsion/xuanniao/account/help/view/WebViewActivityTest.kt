/*
 * The open helper gives Robolectric's active network either a Wi-Fi transport or no transport at
 * all, then starts WebViewActivity with a policy URL and a string resource id as its title. When
 * online, the test checks that the WebView loaded the URL, that the title was resolved from the
 * id, and that no dialog holder exists. When offline, it checks that the no-network page is
 * attached and that a dialog shows the URL.
 */
package com.transsion.xuanniao.account.help.view

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import android.widget.TextView
import com.transsion.xuanniao.account.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

// A policy page that no browser takes opens in the app's own web view.
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val url = "https://account.example/privacy"

    private fun open(online: Boolean): WebViewActivity {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A fresh instance has no transport types, which is how the offline case stays offline.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are set on whatever network is currently active, so the activity reads
        // them through the normal connectivity calls.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
        val intent = Intent(app, WebViewActivity::class.java)
            .putExtra("title", R.string.xn_privacy_policy)
            .putExtra("url", url)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun loadsThePageWhenOnline() {
        val activity = open(online = true)

        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Privacy Policy", activity.actionBar!!.title)
        // The dialog holder stays null while online and is only made when offline.
        assertNull(activity.webDialogHolder)
    }

    @Test
    fun offlineCoversThePageAndShowsItsAddress() {
        val activity = open(online = false)

        assertTrue(activity.noWifiPage.attached)
        val dialog = activity.webDialogHolder.dialog
        assertTrue(dialog.isShowing)
        // The offline dialog shows the same URL that was passed in the intent.
        assertEquals(url, dialog.findViewById<TextView>(R.id.urlTextView).text.toString())
    }
}
