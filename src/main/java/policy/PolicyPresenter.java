/*
 * Loads the policy content for a privacy-center screen. It shows a loading dialog and builds a
 * request with the type, the language and the brand. When the network is available, the request is
 * sent asynchronously. Otherwise the dialog is dismissed and a no-network dialog is shown. The
 * callback checks that the view is still attached before acting: onReady sends the whole request
 * again, and onData dismisses the dialog and passes the result and message to the view. Every step
 * reaches the screen through getActivity, so the view's context must be a PrivacyCenterActivity.
 */
package policy;

import app.device.SeltaLioBrand;
import app.device.NetworkDialogHelper;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;

import android.app.Activity;
import android.text.TextUtils;

import api.AccountApiCallback;
import api.NetworkProxy;

import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.help.view.PrivacyCenterActivity;
import com.transsion.xuanniao.account.model.data.PolicyRes;

import java.util.HashMap;

import app.core.ByteUtil;

public final class PolicyPresenter extends BasePresenter<PolicyView> {

    public final void loadPolicy(String tag) {
        String act_string = getActivity().getString(com.transsion.xuanniao.account.R.string.xn_loading);
        getActivity().showLoadingDialog(act_string);
        ThemedActivity ctx = getActivity();
        String language = ByteUtil.getLanguage(getActivity());
        String type ="sdk";
        String nega = getActivity().getPackageName();
        // The type is "seltaLio" only when running inside the tech.palm.id package; every other host
        // sends "sdk".
        if (TextUtils.equals(nega, "tech.palm.id")) {
            type="seltaLio";
        }
        AccountApiCallback<PolicyRes> callback = new AccountApiCallback<PolicyRes>(getActivity(), PolicyRes.class, tag) {
            @Override
            public void onReady() {
                if (!isViewAttached()) {
                    return;
                }
                // This call repeats the full request with the same tag, so the loading dialog is
                // shown again.
                loadPolicy(tag);
            }

            @Override
            public void onData(String msg, PolicyRes json) {
                if (isViewAttached()) {
                    getActivity().dismissLoadingDialog();
                    ((PolicyView) view).onPolicyLoaded(json, msg);
                }
            }
        };
        String urlPath = "/app/policy/get";
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        // Plus signs in the language code become hyphens; for example, "zh+CN" is sent as "zh-CN".
        params.put("language", language.replaceAll("\\+", "-"));
        params.put("brand", SeltaLioBrand.getIdDomain());
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        // The network check happens after the callback is built, so without a network no request
        // object is ever handed to the proxy.
        if (NetworkDialogHelper.isNetworkAvailable(ctx)) {
            NetworkProxy.getAsync(ctx, AppUtils.buildAccountUrl(urlPath), params, callback);
        } else {
            if (ctx instanceof ThemedActivity) {
                ((ThemedActivity) ctx).dismissLoadingDialog();
            }
            if (ctx instanceof Activity) {
                dialogHelper.showNoNetworkDialog((Activity) ctx);
            }
        }
    }

    /**
     * The cast is unchecked, so a view whose context is not a PrivacyCenterActivity causes a
     * ClassCastException in any method that uses this.
     */
    public final PrivacyCenterActivity getActivity() {
        return (PrivacyCenterActivity) ((PolicyView) view).getContext();
    }
}
