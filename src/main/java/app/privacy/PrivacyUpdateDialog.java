/*
 * Builds and shows a prompt that cannot be dismissed without a button, and fetches policy URLs
 * when the link handlers have none stored. show() builds the dialog once, with accept and refuse
 * buttons that report the stored agreement and privacy versions to the tracker. It also sets two
 * texts whose agreement, policy and help phrases are colored and made clickable through the
 * listener classes. The agreement and policy listeners share lastClickTime and call back into
 * fetchPolicy, which queries the account server and opens the returned URL in WebViewActivity.
 */
package app.privacy;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.transsion.widgetslib.dialog.PromptDialog;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;
import com.transsion.xuanniao.account.model.data.PolicyRes;

import java.util.HashMap;

import api.AccountApiCallback;
import api.NetworkProxy;
import app.account.widget.LinkClickableSpan;
import app.account.widget.LinkPressMovementMethod;
import app.device.NetworkDialogHelper;
import app.device.SeltaLioBrand;
import dialog.DialogParams;
import app.seltalio.PalmTracker;
import prefs.Prefs;
import prefs.PrefsEditor;
import app.text.TextLogHelper;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;
import app.core.ByteUtil;
import app.device.AppHelpers;

public final class PrivacyUpdateDialog {

    /**
     * Only the refuse button uses it, and a null callback is skipped.
     */
    public final DenyCallback callback;

    /**
     * Null until the first show(), then kept and reused by later calls.
     */
    public PromptDialog dialog;

    /**
     * Elapsed-realtime millis of the last accepted link tap. The agreement and policy listeners
     * write it and drop taps within two seconds of it.
     */
    public long lastClickTime;

    public final ThemedActivity activity;

    public PrivacyUpdateDialog(ThemedActivity activity, DenyCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public final void show() {

        ThemedActivity context = activity;

        // Sent on every show() call, even when the existing dialog is already visible.
        AppHelpers.sendEventBundle(PalmTracker.getInstance(context),
                "version", CloudConfigRes.privacyVersion(context), "agreement_up_show");

        if (null == dialog) {

            PromptDialog.Builder builder = new PromptDialog.Builder(context, R.style.dialog_soft_input);
            builder.setView(R.layout.xn_privacy_update_dialog);
            DialogParams params = builder.params;
            params.title = context.getString(R.string.xn_privacy_update_title);

            builder.setPositiveButton(context.getString(R.string.xn_accept), (dialog, which) -> {

                PalmTracker tracker = PalmTracker.getInstance(context);
                PrefsEditor usagePrefs = Prefs.get(context);
                // Uses the stored version, or the version string bundled in resources when none is
                // stored.
                String usageVersion = usagePrefs.preferences.getString("user_agreement_version",
                        usagePrefs.context.getString(R.string.xn_user_agreement_version));
                PrefsEditor privacyPrefs = Prefs.get(context);
                String privacyVersion = privacyPrefs.preferences.getString("privacy_version",
                        privacyPrefs.context.getString(R.string.xn_privacy_version));
                tracker.trackButtonClick("accept", usageVersion, privacyVersion);

                // Records the agreement only after the click is tracked.
                CloudConfigRes.privacyAgree(context);
            });

            builder.setNegativeButton(context.getString(R.string.xn_refuse), (dialog, which) -> {

                PalmTracker tracker = PalmTracker.getInstance(context);
                PrefsEditor usagePrefs = Prefs.get(context);
                String usageVersion = usagePrefs.preferences.getString("user_agreement_version",
                        usagePrefs.context.getString(R.string.xn_user_agreement_version));
                PrefsEditor privacyPrefs = Prefs.get(context);
                String privacyVersion = privacyPrefs.preferences.getString("privacy_version",
                        privacyPrefs.context.getString(R.string.xn_privacy_version));
                tracker.trackButtonClick("deny", usageVersion, privacyVersion);

                // Refusing only tracks the click and notifies the callback; no agreement is
                // recorded.
                if (null != callback) {
                    callback.onDeny();
                }
            });

            // With both flags false, back presses and outside taps cannot dismiss the prompt,
            // leaving only the two buttons. Both are set on the builder's params before show()
            // builds the dialog.
            params.cancelable = false;
            params.canceledOnTouchOutside = false;
            dialog = builder.show();

            TextView updateDetail = dialog.findViewById(R.id.updateDetail);
            String agreementStr = context.getString(R.string.xn_user_agreement);
            String policyStr = context.getString(R.string.xn_privacy_policy);

            String detailStr = SeltaLioBrand.replaceBrand(context.getString(R.string.xn_privacy_update_detail,
                    agreementStr, policyStr));

            // The trailing space is appended at the end, so indexes found in detailStr still line
            // up with detailSpan.
            SpannableString detailSpan = new SpannableString(TextLogHelper.concat(detailStr, " "));
            // This is the first case-insensitive match of the label, and the label must occur in
            // the text. For example, a label found at 12 with length 14 gets color and click spans
            // over 12 to 26.
            int agreementIndex = detailStr.toLowerCase().indexOf(agreementStr.toLowerCase());
            detailSpan.setSpan(new ForegroundColorSpan(context.getColor(R.color.os_platform_basic_color_selector)), agreementIndex, agreementIndex + agreementStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailSpan.setSpan(new LinkClickableSpan(context, new UserAgreementClickListener(this, context)), agreementIndex, agreementIndex + agreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int policyIndex = detailStr.toLowerCase().indexOf(policyStr.toLowerCase());

            detailSpan.setSpan(new ForegroundColorSpan(context.getColor(R.color.os_platform_basic_color_selector)), policyIndex, policyIndex + policyStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailSpan.setSpan(new LinkClickableSpan(context, new PrivacyPolicyClickListener(this, context)), policyIndex, policyIndex + policyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            updateDetail.setText(detailSpan);
            // Without a movement method, TextView does not route taps to the clickable spans.
            updateDetail.setMovementMethod(LinkPressMovementMethod.getInstance());

            TextView tips = dialog.findViewById(R.id.tips);

            String helpStr = context.getString(R.string.xn_privacy_help);
            String tipsStr = SeltaLioBrand.replaceBrand(context.getString(R.string.xn_privacy_update_tips, helpStr));
            SpannableString spannable = new SpannableString(TextLogHelper.concat(tipsStr, " "));
            // The same lookup finds the help phrase, whose click span opens the privacy center
            // without the two-second guard.
            int index = tipsStr.toLowerCase().indexOf(helpStr.toLowerCase());
            spannable.setSpan(new ForegroundColorSpan(context.getColor(R.color.os_platform_basic_color_selector)), index, index + helpStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new LinkClickableSpan(context, new HelpClickListener(context)), index, index + helpStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tips.setText(spannable);
            tips.setMovementMethod(LinkPressMovementMethod.getInstance());
        } else {
            // Reshows the kept dialog only if it is hidden; its texts and spans are not rebuilt.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Shows a loading dialog, then either requests the policy URLs asynchronously or, when
     * offline, hides the loading dialog and shows the no-network dialog.
     */
    public final void fetchPolicy(String type) {

        ThemedActivity context = activity;

        context.showLoadingDialog(context.getString(R.string.xn_loading));

        String language = ByteUtil.getLanguage(context);

        // The "type" parameter depends only on the package name: one value for the app's own
        // package and "sdk" otherwise.
        String brand = TextUtils.equals(context.getPackageName(), "tech.palm.id") ? "seltaLio" : "sdk";

        final AccountApiCallback<PolicyRes> policyCallback = new AccountApiCallback<PolicyRes>(context, PolicyRes.class, type) {
            @Override
            public final void onData(String requestType, PolicyRes res) {
                PrivacyUpdateDialog.this.activity.dismissLoadingDialog();
                int titleRes;
                String url;
                // "usage" selects the agreement URL and title; any other type, such as "Policy",
                // selects the privacy ones.
                if ("usage".equals(requestType)) {
                    titleRes = R.string.xn_user_agreement;
                    url = res.usageUrl;
                } else {
                    titleRes = R.string.xn_privacy_policy;
                    url = res.privacyUrl;
                }
                WebViewActivity.openUrl(PrivacyUpdateDialog.this.activity, titleRes, url);
            }

            @Override
            public final void onReady() {
                // Restarts the whole request with the same type, including a new loading dialog
                // and network check.
                PrivacyUpdateDialog.this.fetchPolicy(type);
            }
        };

        HashMap<String, String> parameters = new HashMap<>();

        parameters.put("type", brand);
        // The regex needs the escape because a bare + is a quantifier, so "a+b" becomes "a-b".
        parameters.put("language", language.replaceAll("\\+", "-"));
        parameters.put("brand", SeltaLioBrand.getIdDomain());

        NetworkDialogHelper networkHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;

        // When offline, the request is never sent, and the loading dialog is removed before the
        // no-network dialog appears.
        if (NetworkDialogHelper.isNetworkAvailable(context)) {

            NetworkProxy.getAsync(context,
                    AppUtils.buildAccountUrl("/app/policy/get"),
                    parameters, policyCallback);
        } else {
            context.dismissLoadingDialog();
            networkHelper.showNoNetworkDialog(context);
        }
    }

    /**
     * Lets the owner react when the user refuses the update.
     */
    public interface DenyCallback {
        void onDeny();
    }
}
