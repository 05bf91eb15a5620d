/*
 * Holds the state of a policy-consent prompt over a ThemedActivity, and the listener classes
 * beside it work on its public fields. The checkbox listener toggles agreeButton, the back-key
 * listener finishes the activity, and the two link listeners share lastClickTime as a debounce
 * before opening a legal page. needShowNote decides from shared preferences and the linked brand
 * whether the prompt applies. requestPolicy fetches the agreement or privacy URL from the server
 * and opens it in a web view.
 */
package account.ui;

import app.device.NetworkDialogHelper;
import app.device.SeltaLioBrand;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.help.view.WebViewActivity;
import com.transsion.xuanniao.account.model.data.PolicyRes;

import java.util.HashMap;

import api.AccountApiCallback;
import api.NetworkProxy;
import app.account.AccountStore;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;
import app.core.ByteUtil;

public final class PolicyDialog {

    public final ThemedActivity activity;
    public final DialogInterface.OnClickListener agreeListener;
    public final DialogInterface.OnClickListener disagreeListener;
    public Button agreeButton;
    public TextView contentView;
    public PromptDialog dialog;
    /**
     * Time in milliseconds of the last legal-link click, shared by both link listeners, so a click
     * on either blocks the other for one second; starting at 0 lets the first click through.
     */
    public long lastClickTime = 0L;

    public PolicyDialog(ThemedActivity activity, DialogInterface.OnClickListener agreeListener, DialogInterface.OnClickListener disagreeListener) {
        this.activity = activity;
        this.agreeListener = agreeListener;
        this.disagreeListener = disagreeListener;
    }

    // shown to logged-in users who have not yet agreed and have no other brand linked
    public static boolean needShowNote(Context context) {
        // Any exception, from the client id check, the preferences or the brand store, is logged
        // and treated as not needing the note.
        try {
            // A missing client id suppresses the note outright, before any preference is read.
            boolean checkclientId = SeltaLioBrand.checkClientIdMissing(context);
            if (checkclientId) {
                return false;
            }else if (!context.getApplicationContext().getSharedPreferences("AccountPrefs", 0).getBoolean("have_agree_brand", false)
                    && context.getApplicationContext().getSharedPreferences("AccountPrefs", 0).getBoolean("is_logged_in", false)) {
                String brandId = AccountStore.Holder.INSTANCE.getLinkedBd();
                Log.d("com.palm.id.log", "needShowNote brandId = " + brandId);
                // An empty linked brand or the default "Palm ID" means no other brand is linked,
                // so the note is shown; any other brand id falls through and returns false.
                return TextUtils.isEmpty(brandId) || "Palm ID".equals(brandId);
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * The type selects the document: "usage" leads to the user agreement and any other value, such
     * as "Policy", to the privacy policy. The loading dialog shown first is dismissed once the
     * page opens or when no network is found.
     */
    public final void requestPolicy(String type) {
        activity.showLoadingDialog(activity.getString(R.string.xn_loading));
        String l = ByteUtil.getLanguage(activity);
        // "seltaLio" only inside the tech.palm.id package, otherwise "sdk".
        String t = TextUtils.equals(activity.getPackageName(), "tech.palm.id") ? "seltaLio" : "sdk";
        AccountApiCallback<PolicyRes> cb = new AccountApiCallback<PolicyRes>(activity, PolicyRes.class, type) {

            @Override
            public final void onData(String key, PolicyRes data) {
                if (PolicyDialog.this.activity != null) {
                    int resId;
                    String url;
                    // Both branches read one PolicyRes, using only the field that matches the
                    // requested document.
                    if ("usage".equals(key)) {
                        resId = R.string.xn_user_agreement;
                        url = data.usageUrl;
                    } else {
                        resId = R.string.xn_privacy_policy;
                        url = data.privacyUrl;
                    }
                    ThemedActivity activity = PolicyDialog.this.activity;
                    WebViewActivity.openUrl(activity, resId, url);
                    activity.dismissLoadingDialog();
                }
            }

            @Override
            public final void onReady() {
                if (PolicyDialog.this.activity == null) {
                    return;
                }
                // Repeats the whole request with the same type, including a new loading dialog and
                // network check.
                requestPolicy(type);
            }
        };
        HashMap<String, String> pv = new HashMap<>();
        pv.put("type", t);
        // Plus signs become hyphens, so a tag such as "zh+CN" is sent as "zh-CN"; "\\+" is needed
        // because a bare + is a regex quantifier.
        pv.put("language", l.replaceAll("\\+", "-"));
        pv.put("brand", SeltaLioBrand.getIdDomain());
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        boolean useable = NetworkDialogHelper.isNetworkAvailable(activity);
        // Without a network no request is made; the loading dialog is closed here and a no-network
        // dialog is shown instead.
        if (useable) {
            NetworkProxy.getAsync(activity, AppUtils.buildAccountUrl("/app/policy/get"), pv, cb);
            // Returning here leaves the loading dialog up for onData to dismiss.
            return;
        }
        activity.dismissLoadingDialog();
        dialogHelper.showNoNetworkDialog(activity);
    }
}
