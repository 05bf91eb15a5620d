/*
 * WebView client for WebviewActivity that keeps every navigation inside the WebView. On a
 * main-frame error it swaps the content for the activity's network error view. When a page
 * finishes it dismisses the activity's loading dialog. It reads the activity's binding and loading
 * dialog directly, so the binding must exist by the time an error is reported.
 */
package com.transsion.common.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.transsion.common.utils.LogUtil;

public final class LoadingWebViewClient extends WebViewClient {
    public final WebviewActivity activity;

    public LoadingWebViewClient(WebviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // Returning false lets the WebView load each requested URL itself instead of handing it
        // elsewhere.
        return false;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        LogUtil.INSTANCE.error("onReceivedError");
        // A main-frame error swaps the content for the error view; nothing in this client switches
        // it back.
        if (request == null || !request.isForMainFrame()) {
            // Errors on subresources, or with no request, are only logged, and the page stays
            // visible.
            return;
        }
        activity.mBinding.llWebview.setVisibility(View.GONE);
        activity.mBinding.llNetwork.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // getLoadingDialog is called twice, and a null result skips the dismiss; dismiss can
            // throw IllegalArgumentException when the dialog's window is no longer attached, and
            // that is logged instead of crashing.
            if (activity.getLoadingDialog() != null) {
                activity.getLoadingDialog().dismiss();
            }
        } catch (IllegalArgumentException e) {
            LogUtil.INSTANCE.error("dismiss error:" + e.getMessage() + " ");
        }
    }
}
