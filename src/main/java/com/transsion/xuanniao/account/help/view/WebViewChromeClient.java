/*
 * Chrome client for the web view activity that logs page console errors and drives the activity's
 * progress bar from load progress.
 */
package com.transsion.xuanniao.account.help.view;

import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.device7.CommonUtils;

public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage msg) {
        // Only ERROR-level console messages are logged; all other levels fall through silently,
        // and every message is still passed to the superclass.
        switch (msg.messageLevel()) {
            case ERROR:
                Log.d("com.palm.id.log",
                        CommonUtils.newStringBuilder("webview==").append(msg.message())
                                .append(" level=").append(msg.messageLevel()).toString());
                break;
            default:
                break;
        }
        return super.onConsoleMessage(msg);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // At 100 the bar is hidden; any lower value shows it and sets it, so a load that starts
        // after completion makes the bar visible again.
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        } else {
            this.activity.progressBar.setVisibility(View.VISIBLE);
            this.activity.progressBar.setProgress(newProgress);
        }
    }
}
