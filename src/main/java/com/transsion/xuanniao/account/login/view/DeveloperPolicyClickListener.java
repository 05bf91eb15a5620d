/*
 * Login-screen link handler that opens the developer policy page in the web view activity and
 * reports the click with the stored policy version.
 */
package com.transsion.xuanniao.account.login.view;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.transsion.xuanniao.account.help.view.WebViewActivity;

import app.account.widget.LinkClickableSpan;

import stats.ByteUtils;

public final class DeveloperPolicyClickListener implements LinkClickableSpan.LinkClickListener {
    public final LoginActivity activity;

    public DeveloperPolicyClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLinkClick() {
        LoginActivity activity = this.activity;
        // The URL always comes from the uiConfig string resource; unlike the privacy and agreement
        // handlers, no stored URL override is consulted.
        WebViewActivity.openUrl(activity, activity.uiConfig.extDeveloperRes, activity.getString(activity.uiConfig.extDeveloperUrl));
        // Reads the preferences file named after the app package; this handler has no try/catch,
        // so a failure here leaves the click handler.
        SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
        // An empty string is reported when no version is stored.
        String versionId = prefs.getString("ext_developer_policy_version", "");
        Bundle bundle = new Bundle();
        bundle.putString("ext_dpv", versionId);
        ByteUtils.report("privacy_policy_cl", bundle);
    }
}
