/*
 * Opens a page by URL: openUrl first tries an external ACTION_VIEW intent, pinned to Chrome when
 * AppUtils reports it enabled. If starting that intent throws, openUrl falls back to this
 * activity, passing "title" and "url" extras. onCreate sets up the WebView and loads the URL only
 * if it starts with "http". onResume checks connectivity each time. When offline, it lays a
 * NoWifiPage over the content and shows a prompt dialog with the address; when online, it removes
 * the page and dismisses the dialog. onDestroy detaches and destroys the WebView and dismisses the
 * dialog.
 */
package com.transsion.xuanniao.account.help.view;

import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_ETHERNET;
import static android.net.NetworkCapabilities.TRANSPORT_VPN;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.webkit.internal.WebViewFeatureInternal;

import androidx.webkit.WebSettingsCompat;

import app.ui.base.ThemedActivity;
import app.device.AppUtils;
import app.privacy.LinkClickListener;
import app.privacy.LinkLongClickListener;
import app.privacy.NoWifiRetryListener;
import app.privacy.PolicyWebViewClient;
import app.seltalio.PalmTracker;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.widget.NoWifiPage;

/**
 * 通用WebView页面.
 */
public class WebViewActivity extends ThemedActivity {

    public String url;
    public WebView webView;
    public ProgressBar progressBar;
    public NoWifiPage noWifiPage;
    public DialogHolder webDialogHolder;

    public static void openUrl(Context context, int title, String url) {
        try {
            // Any exception from building or starting the external intent, such as no app handling
            // it, is caught and leads to the in-app fallback.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // 如果chrome可用，则指定用google web打开
            if (AppUtils.isChromeEnabled(context)) {
                intent.setPackage("com.android.chrome");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // 如果chrome无法使用，则用内置webview方式显示
            Intent webView = new Intent(context, WebViewActivity.class);
            // The title is passed as a string resource id, and onCreate resolves it with
            // getString.
            webView.putExtra("title", title);
            webView.putExtra("url", url);
            context.startActivity(webView);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // If the layout cannot be inflated, the activity closes without touching any views.
            setContentView(R.layout.xn_activity_web_view);
        } catch (Exception e) {
            finish();
            return;
        }
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        progressBar = findViewById(R.id.progress_bar);
        // -1 marks a missing title extra; in that case the action bar title is left unchanged.
        int title = intent.getIntExtra("title", -1);
        if (title != -1) {
            getActionBar().setTitle(getString(title));
        }
        getActionBar().setDisplayHomeAsUpEnabled(true);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Uses a cached copy of a resource whenever one exists, and goes to the network only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setDomStorageEnabled(true);

        // Below Android 13, force-dark is set to match the system night mode when either the
        // framework or the WebView supports it; from 13 on it is not set here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            WebViewFeatureInternal feature = WebViewFeatureInternal.FORCE_DARK;
            boolean isSupport = feature.isSupportedByFramework()
                    || feature.isSupportedByWebView();
            if (isSupport) {
                // Masking keeps only the night-mode bits. UNDEFINED is treated like NO and turns
                // force-dark off.
                switch (getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_UNDEFINED:
                    case Configuration.UI_MODE_NIGHT_NO:
                        WebSettingsCompat.setForceDark(webView.getSettings(), WebSettings.FORCE_DARK_OFF);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        WebSettingsCompat.setForceDark(webView.getSettings(), WebSettings.FORCE_DARK_ON);
                        break;
                }
            }
        }

        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
        // Only URLs beginning with "http", which covers https, are loaded. A null, empty or other
        // URL leaves the page blank.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        if (webView != null) {
            // The WebView is removed from its parent before stopLoading, removeAllViews and
            // destroy, so it is no longer attached when it is destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
        // The dialog is dismissed before the activity goes away, so its window is not left tied to
        // a destroyed activity.
        if (webDialogHolder != null && webDialogHolder.dialog != null) {
            webDialogHolder.dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and closes the activity only when there is
        // no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs the same transport test as the privacy center's FAQ click on every resume, so
        // coming back online clears the offline UI.
        boolean isNetWorkConnected = false;
        Object service = getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (service instanceof ConnectivityManager) {
            ConnectivityManager manager = (ConnectivityManager) service;
            try {
                Network networkInfo = manager.getActiveNetwork();
                if (networkInfo != null) {
                    NetworkCapabilities nc = manager.getNetworkCapabilities(networkInfo);
                    if (null != nc) {
                        isNetWorkConnected = nc.hasTransport(TRANSPORT_WIFI)
                                || nc.hasTransport(TRANSPORT_CELLULAR)
                                || nc.hasTransport(TRANSPORT_VPN)
                                || nc.hasTransport(TRANSPORT_ETHERNET);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!isNetWorkConnected) {
            // The no-network page is created once and reused across resumes, with a
            // NoWifiRetryListener as its reload action.
            if (noWifiPage == null) {
                noWifiPage = new NoWifiPage(this);
                noWifiPage.setReload(new NoWifiRetryListener(this));
            }

            // The attached flag stops the page from being added twice. The -1, -1 sizes are
            // MATCH_PARENT, so it covers the whole content area.
            if (!noWifiPage.attached) {
                ViewGroup contentView = findViewById(android.R.id.content);
                contentView.addView(noWifiPage, -1, -1);
                noWifiPage.attached = true;
            }

            if (webDialogHolder == null) {
                webDialogHolder = new DialogHolder(this, new NoOpDialogListener());
            }

            // The tracking event and dialog run only when no dialog is showing, so a resume while
            // it is already visible sends nothing more.
            if (webDialogHolder.dialog == null || !webDialogHolder.dialog.isShowing()) {
                Intent intent = getIntent();
                // The event name depends on the "isFAQ" extra; openUrl does not set it, so pages
                // opened that way send "pc_network_invalid_show".
                boolean isFAQ = intent.getBooleanExtra("isFAQ", false);
                if (isFAQ) {
                    PalmTracker.getInstance(this).sendEvent(null, "hc_network_invalid_show");
                } else {
                    PalmTracker.getInstance(this).sendEvent(null, "pc_network_invalid_show");
                }
                DialogHolder holder = webDialogHolder;
                Dialog dialog = holder.dialog;
                // The first time, the dialog is built and shown with the page URL and its tap and
                // long-press listeners; later resumes only show the existing dialog again.
                if (dialog == null) {
                    // Build the no-network dialog showing the page address
                    ThemedActivity activity = holder.context;
                    PromptDialog.Builder builder =
                            new PromptDialog.Builder(activity, R.style.dialog_soft_input);
                    builder.setView(R.layout.xn_privacy_no_net_dialog);
                    builder.params.title = activity.getString(R.string.xn_no_net);
                    builder.setPositiveButton(activity.getString(R.string.xn_got_it), new DialogOkListener(holder));
                    holder.dialog = builder.show();
                    TextView noteView = holder.dialog.findViewById(R.id.note);
                    noteView.setText(activity.getStringSafe(R.string.xn_privacy_no_net, ""));
                    TextView urlView = holder.dialog.findViewById(R.id.urlTextView);
                    urlView.setText(url);
                    urlView.setOnClickListener(new LinkClickListener(holder, url));
                    urlView.setOnLongClickListener(new LinkLongClickListener(holder, url));
                } else if (!dialog.isShowing()) {
                    holder.dialog.show();
                }
            }
        } else {
            // When online, the page is removed and the dialog dismissed but kept in the holder, so
            // a later offline resume shows it again.
            if (noWifiPage != null) {
                noWifiPage.removeFromActivity(this);
            }
            if (webDialogHolder != null && webDialogHolder.dialog != null) {
                webDialogHolder.dialog.dismiss();
            }
        }
    }
}
