/*
 * A WebViewClient for WebViewActivity. It sets the action bar title from the URL of each page that
 * starts loading, cancels any load that hits an SSL error, and keeps every link navigation inside
 * the same WebView.
 */
package app.privacy;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.help.view.WebViewActivity;

public final class PolicyWebViewClient extends WebViewClient {

    public final WebViewActivity activity;

    public PolicyWebViewClient(WebViewActivity activity) { this.activity = activity; }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        if (!TextUtils.isEmpty(url)) {

            // This check comes first, so a URL containing both names gets the privacy-policy
            // title. A URL with neither keeps the current title.
            if (url.contains("policy.html")) {

                activity.getActionBar().setTitle(activity
                        .getString(R.string.xn_privacy_policy));

            } else if (url.contains("terms.html")) {
                
                activity.getActionBar().setTitle(activity
                        .getString(R.string.xn_user_agreement));
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        Log.d("com.palm.id.log", "onReceivedSslError");
        // Cancelling stops the page load rather than proceeding with the certificate.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        view.loadUrl(request.getUrl().toString());
        // Loads the URL in this view and returns true, so no other app handles the navigation.
        return true;
    }
}
