/*
 * User agreement link handler on the login screen. It opens the agreement in the web view,
 * preferring a URL stored in preferences over the built-in one, then submits a tracking event
 * carrying the stored agreement version.
 */
package com.transsion.xuanniao.account.login.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import analytics.event.TrackEvent;

import app.account.widget.LinkClickableSpan;

import com.transsion.xuanniao.account.help.view.WebViewActivity;

public final class UserAgreementClickListener implements LinkClickableSpan.LinkClickListener {

    public final LoginActivity activity;

    public UserAgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLinkClick() {
        try {
            LoginActivity activity = this.activity;
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
            // An empty result here, whether unset or stored empty, selects the uiConfig fallback
            // on the next line.
            String url0 = prefs.getString("ext_user_agreement_url", "");
            String url = TextUtils.isEmpty(url0) ? activity.getString(activity.uiConfig.extAgreementUrl) : url0;
            WebViewActivity.openUrl(activity, activity.uiConfig.extAgreementRes, url);
            // The version is sent under ext_uav and is "" when none is stored.
            String param = prefs.getString("ext_user_agreement_version", "");
            Bundle bundle = new Bundle();
            bundle.putString("ext_uav", param);
            TrackEvent event = new TrackEvent("user_agreement_cl", 7710);
            event.addParams(bundle);
            event.submit();
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }
}
