/*
 * Privacy center screen with privacy-policy, user-agreement and FAQ rows, all handled by one
 * throttled click listener. For the two legal rows, a URL cached through BleUtils is opened at
 * once; otherwise the presenter is asked to load the policy by type. The presenter calls back
 * onPolicyLoaded through PolicyView, which picks the title and URL and opens them with
 * WebViewActivity.openUrl. The presenter's view is set in onCreate and cleared in onDestroy.
 */
package com.transsion.xuanniao.account.help.view;

import static android.net.NetworkCapabilities.TRANSPORT_CELLULAR;
import static android.net.NetworkCapabilities.TRANSPORT_ETHERNET;
import static android.net.NetworkCapabilities.TRANSPORT_VPN;
import static android.net.NetworkCapabilities.TRANSPORT_WIFI;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;

import app.ui.base.ThemedActivity;
import app.ble.util.BleUtils;
import app.account.widget.ThrottledClickListener;
import app.device.SeltaLioBrand;
import app.seltalio.PalmTracker;

import com.transsion.widgetslib.view.OverBoundNestedScrollView;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.model.data.PolicyRes;

import policy.PolicyPresenter;
import policy.PolicyView;

/**
 * 隐私中心.
 */
public class PrivacyCenterActivity extends ThemedActivity implements PolicyView {

    public PolicyPresenter presenter;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 30001 closes this screen as well.
        if (requestCode == 30001 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.xn_activity_privacy_center);

        Intent intent = getIntent();
        boolean isFromOOBE = intent.getBooleanExtra("is_oobe", false);

        // The presenter is given this activity as its view before any click can call loadPolicy.
        presenter = new PolicyPresenter();
        presenter.view = this;

        ActionBar actionBar = getActionBar();
        actionBar.setTitle(getString(R.string.xn_help_and_private));
        actionBar.setDisplayHomeAsUpEnabled(true);
        PolicyClickListener listener = new PolicyClickListener();
        findViewById(R.id.privacyPolicyL).setOnClickListener(listener);
        findViewById(R.id.userAgreementL).setOnClickListener(listener);
        String brandName = SeltaLioBrand.getBrandName();

        // Without a brand name and with the FAQ switch off, only the privacy part is shown
        boolean faqIsDisplayed = TextUtils.isEmpty(brandName) && !getResources().getBoolean(R.bool.sdk_faq_is_show);
        // The flag is true when the FAQ is hidden. The faqL row gets its click listener only in
        // the else branch, so a hidden FAQ never reaches the listener.
        if (faqIsDisplayed) {
            actionBar.setTitle(getString(R.string.xn_privacy_center));
            findViewById(R.id.privacyHead).setVisibility(View.GONE);
            findViewById(R.id.faqGroup).setVisibility(View.GONE);
        } else {
            findViewById(R.id.faqL).setOnClickListener(listener);
        }

        OverBoundNestedScrollView pcScrollView = findViewById(R.id.scrollView);
        pcScrollView.initOverBound();

        // Sends one "privacy_center_show" event each time the activity is created.
        PalmTracker.getInstance(this).sendEvent(null, "privacy_center_show");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the presenter's reference to this activity once it is destroyed.
        presenter.view = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home button finishes the activity and still passes the item on to the
            // superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPolicyLoaded(PolicyRes policyRes, String policyType) {
        int name;
        String url;
        // "usage" maps to the user agreement and "policy" to the privacy policy. Any other type,
        // including "faq", falls through to the FAQ title and URL.
        if ("usage".equals(policyType)) {
            name = R.string.xn_user_agreement;
            url = policyRes.usageUrl;
        } else if ("policy".equals(policyType)) {
            name = R.string.xn_privacy_policy;
            url = policyRes.privacyUrl;
        } else {
            name = R.string.xn_faq;
            url = policyRes.faqUrl;
        }

        WebViewActivity.openUrl(PrivacyCenterActivity.this, name, url);
    }

    public final class PolicyClickListener extends ThrottledClickListener {

        @Override
        public void onThrottledClick(View v) {
            String cachedPolicyUrl, policyType;
            int location;

            if (v.getId() == R.id.privacyPolicyL) {
                PalmTracker.getInstance(PrivacyCenterActivity.this).sendEvent(null, "pc_privacy_policy_cl");

                // 获取隐私条款地址
                cachedPolicyUrl = BleUtils.getPrivacyUrl(PrivacyCenterActivity.this);
                location = R.string.xn_privacy_policy;
                policyType = "policy";
                // An empty cached URL falls through to presenter.loadPolicy("policy") at the end
                // of the method.
                if (!TextUtils.isEmpty(cachedPolicyUrl)) {
                    // A cached URL is passed through SeltaLioBrand.replaceLegalAgreementUrl and
                    // opened directly, skipping the presenter.
                    WebViewActivity.openUrl(PrivacyCenterActivity.this, location, SeltaLioBrand.replaceLegalAgreementUrl(cachedPolicyUrl));
                    return;
                }
            } else if (v.getId() == R.id.userAgreementL) {
                PalmTracker.getInstance(PrivacyCenterActivity.this).sendEvent(null, "pc_user_agreement_cl");

                // 获取用户协议地址
                cachedPolicyUrl = BleUtils.getAgreementUrl(PrivacyCenterActivity.this);
                location = R.string.xn_user_agreement;
                policyType = "usage";
                // An empty cached agreement URL falls through to presenter.loadPolicy("usage").
                if (!TextUtils.isEmpty(cachedPolicyUrl)) {
                    WebViewActivity.openUrl(PrivacyCenterActivity.this, location, SeltaLioBrand.replaceLegalAgreementUrl(cachedPolicyUrl));
                    return;
                }
            } else if (v.getId() == R.id.faqL) {
                PalmTracker.getInstance(PrivacyCenterActivity.this).sendEvent(null, "hc_normal_ques_cl");

                boolean isNetWorkConnected = false;
                Object service = getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

                if (service instanceof ConnectivityManager) {
                    ConnectivityManager manager = (ConnectivityManager) service;
                    try {
                        Network networkInfo = manager.getActiveNetwork();
                        if (networkInfo != null) {
                            NetworkCapabilities nc = manager.getNetworkCapabilities(networkInfo);
                            if (null != nc) {
                                // Counts as connected when the active network has a Wi-Fi,
                                // cellular, VPN or ethernet transport. No active network, null
                                // capabilities or an exception leaves the value false.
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
                // Being offline only sends a tracking event; the FAQ load below still runs.
                if (!isNetWorkConnected) {
                    PalmTracker.getInstance(PrivacyCenterActivity.this).sendEvent(null, "hc_network_invalid_show");
                }
                policyType = "faq";
            } else {
                // Clicks from any other view are ignored and load nothing.
                return;
            }

            presenter.loadPolicy(policyType);
        }
    }
}
