/*
 * Shows a web page whose address and toolbar title come from the "url" and "title" intent extras.
 * The page is rendered in a WebView created in code and placed in the llWebview container. The
 * view is configured with JavaScript, wide viewport, hidden zoom controls and fixed 100 percent
 * text. If the main frame fails to connect or to resolve its host, the web container is swapped
 * for the llNetwork layout. The back key steps through page history before leaving, and onDestroy
 * detaches and destroys the view.
 */
package com.transsion.common.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding2.ActivityWebViewBinding
import com.transsion.common.R
import com.transsion.common.utils.LogUtil
import foldadapt.BaseFoldActivity
import com.transsion.widgetslib.dialog.LoadingDialog
import com.transsion.widgetslib.dialog.PromptDialog

class WebviewActivity : BaseFoldActivity() {
  var webView: WebView? = null
  lateinit var mBinding: ActivityWebViewBinding
  var loadingDialog: PromptDialog? = null
  private val TAG = WebviewActivity::class.java.simpleName


  companion object {
    const val DEFAULT_CODE = 0
  }


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    mBinding = ActivityWebViewBinding.inflate(layoutInflater)
    setContentView(mBinding.root)
    val url = intent.getStringExtra("url")
    val title = intent.getStringExtra("title")
    mBinding.toolbar.title = title
    mBinding.toolbar.setNavigationOnClickListener { finish() }
    initWebView()
    LogUtil.debug("$TAG url=$url")
    // A missing "url" extra makes this load an empty string.
    webView?.loadUrl(url ?: "")
  }

  private fun initWebView() {
    // The view is created in code rather than inflated, which is why onDestroy has to remove it
    // from its parent itself.
    webView = WebView(this)
    mBinding.llWebview.addView(webView)
    webView?.isVerticalScrollBarEnabled = false
    // Software layer rendering is forced for this view only.
    webView?.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    webView?.settings?.javaScriptEnabled = true
    webView?.settings?.useWideViewPort = true
    webView?.settings?.loadWithOverviewMode = true
    webView?.settings?.setSupportZoom(true)
    webView?.settings?.builtInZoomControls = true
    webView?.settings?.displayZoomControls = false
    webView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT
    webView?.settings?.loadsImagesAutomatically = true
    webView?.settings?.defaultTextEncodingName = "utf-8"
    webView?.settings?.textZoom = 100

    loadingDialog = LoadingDialog(this).apply { message = getString(R.string.common_loading) }.create()
    webView?.webViewClient = object : WebViewClient() {

      override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
      ) {
        // Only connection and DNS failures of the main frame swap in the network layout. Other errors
        // leave the page visible.
        if (request?.isForMainFrame == false) return
        // Other error codes leave the layout unchanged. Once the network layout is shown, nothing
        // here switches it back.
        when (error?.errorCode) {
          //网络未连接
          ERROR_CONNECT, ERROR_HOST_LOOKUP -> {
            mBinding.llWebview.visibility = View.GONE
            mBinding.llNetwork.visibility = View.VISIBLE
          }
        }
      }
    }
  }


  override fun onDestroy() {
    super.onDestroy()
    webView?.let {webview->
      (webview.parent as ViewGroup).removeView(webview)
      webview.stopLoading()
      webview.settings.javaScriptEnabled = false
      webview.clearHistory()
      webview.removeAllViews()
      webview.webChromeClient = null
      webview.destroy()
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    // Back first walks the page history, and falls through to the default handling, which leaves
    // the screen, only when there is nothing to go back to.
    if (keyCode == KeyEvent.KEYCODE_BACK && webView?.canGoBack() == true) {
      webView?.goBack()
      return true
    }
    return super.onKeyDown(keyCode, event)
  }

}
