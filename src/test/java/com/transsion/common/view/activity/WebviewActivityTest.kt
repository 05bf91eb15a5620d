/*
 * Starts WebviewActivity through Robolectric with url and title extras and checks what it shows:
 * the toolbar title, the URL the ShadowWebView recorded as last loaded, and which of llWebview and
 * llNetwork is visible. Load errors are simulated by taking the WebViewClient the activity
 * installed from the shadow and calling onReceivedError on it directly, with WebResourceError
 * objects made by error(). The outcome depends on both the error code and the request: a timeout
 * keeps the page, while a host-lookup failure hides it unless the request is for a subresource.
 */
package com.transsion.common.view.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A8: the page given by the "url" extra is shown under the "title" extra.
@RunWith(RobolectricTestRunner::class)
class WebviewActivityTest {

    @Test
    fun showsTheGivenPageUnderTheGivenTitle() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebviewActivity::class.java)
            .putExtra("url", "https://cdn.service.example/health/en/policy.html")
            .putExtra("title", "Privacy")
        val activity = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()

        assertEquals("Privacy", activity.mBinding.toolbar.title)
        assertEquals("https://cdn.service.example/health/en/policy.html", shadowOf(activity.webView).lastLoadedUrl)
        assertEquals(View.VISIBLE, activity.mBinding.llWebview.visibility)
        assertEquals(View.GONE, activity.mBinding.llNetwork.visibility)
    }

    @Test
    fun onlyConnectionFailuresSwapInTheOfflineLayout() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebviewActivity::class.java)
            .putExtra("url", "https://cdn.service.example/health/en/T&C.html")
        val activity = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        // No real network is used, so failures are injected by calling the activity's own client
        // directly.
        val client = shadowOf(activity.webView).webViewClient

        client.onReceivedError(activity.webView, null, error(WebViewClient.ERROR_TIMEOUT))
        assertEquals(View.VISIBLE, activity.mBinding.llWebview.visibility)

        client.onReceivedError(activity.webView, null, error(WebViewClient.ERROR_HOST_LOOKUP))
        assertEquals(View.GONE, activity.mBinding.llWebview.visibility)
        assertEquals(View.VISIBLE, activity.mBinding.llNetwork.visibility)
    }

    @Test
    fun aFailingImageOfTheShownPageLeavesThePageVisible() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebviewActivity::class.java)
            .putExtra("url", "https://cdn.service.example/health/en/policy.html")
        val activity = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        // Stands for an image on another host, flagged as not for the main frame.
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://img.other.example/logo.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }

        // This is the same host-lookup code that swapped the layouts in the previous test, but
        // here it is tied to this subresource request.
        shadowOf(activity.webView).webViewClient.onReceivedError(activity.webView, image, error(WebViewClient.ERROR_HOST_LOOKUP))
        assertEquals(View.VISIBLE, activity.mBinding.llWebview.visibility)
        assertEquals(View.GONE, activity.mBinding.llNetwork.visibility)
    }

    /**
     * Each error reports the given code and a description built from it, so both fields are set
     * for whatever the client reads.
     */
    private fun error(code: Int) = object : WebResourceError() {
        override fun getErrorCode() = code
        override fun getDescription() = "error $code"
    }
}
