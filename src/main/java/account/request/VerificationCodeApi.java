/*
 * Sends captcha, code-acquisition and code-verification requests tagged with the scene code given
 * at construction and the client id from SdkConfig. acquireCaptcha and acquireCode post plain
 * bodies. verifyCode stamps a time-based verifyId, puts it on the cipher's label, stores the
 * cipher as the callback's cryptoKey and wraps the request with CommReq.generateReq. Each method
 * posts only when the network is available; otherwise it closes the loading dialog, shows the
 * no-network dialog and leaves the callback uncalled.
 */
package account.request;

import app.device.NetworkDialogHelper;

import app.account.AesCipher;
import app.account.AccountStore;

import android.app.Activity;

import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;

import account.SdkConfig;

import api.AccountApiCallback;
import api.NetworkProxy;

import app.ui.base.ThemedActivity;

import app.utils.AppUtils;

import java.util.HashMap;

/**
 * Verification code and captcha requests for one {@code sceneCode}.
 */
public final class VerificationCodeApi {

    /**
     * Copied into every request this instance sends, so one instance serves a single scene.
     */
    public final String sceneCode;

    public VerificationCodeApi(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /** Requests a captcha for the scene. */
    public final void acquireCaptcha(ThemedActivity host, AccountApiCallback req) {
        HashMap<String, Object> m = new HashMap<>();
        // The captcha body is a fresh two-entry map holding sceneCode and clientId.
        m.put("sceneCode", sceneCode);
        m.put("clientId", SdkConfig.Holder.INSTANCE.clientId);
        NetworkDialogHelper u = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(host)) {
            NetworkProxy.postAsync(host, AppUtils.buildAccountUrl("/sdk/verification/acquire-captcha"), m, req);
        } else {
            if (host instanceof ThemedActivity) {
                host.dismissLoadingDialog();
            }
            if (host instanceof Activity) {
                u.showNoNetworkDialog(host);
            }
        }
    }

    /** Requests a verification code for the scene. */
    public final void acquireCode(ThemedActivity host, AcquireCodeReq payload, AccountApiCallback req) {
        // Replaces any scene code and client id already in the caller's request, then posts it
        // unwrapped with no cryptoKey.
        payload.setSceneCode(sceneCode);
        payload.setClientId(SdkConfig.Holder.INSTANCE.clientId);
        NetworkDialogHelper u = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(host)) {
            NetworkProxy.postAsync(host, AppUtils.buildAccountUrl("/sdk/verification/acquire-code"), payload, req);
        } else {
            if (host instanceof ThemedActivity) {
                host.dismissLoadingDialog();
            }
            if (host instanceof Activity) {
                u.showNoNetworkDialog(host);
            }
        }
    }

    /** Submits a verification code as an encrypted {@link CommReq}. */
    public final void verifyCode(ThemedActivity host, VerifyCodeReq payload, AccountApiCallback req) throws Exception {
        payload.setSceneCode(sceneCode);
        payload.setClientId(SdkConfig.Holder.INSTANCE.clientId);
        long nowMs = System.currentTimeMillis();
        // For nowMs 1234567 the verifyId is the string 1234567; it is read back from the request
        // to become the cipher label, so both match.
        payload.setVerifyId(String.valueOf(nowMs));
        AesCipher e = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        e.label = payload.getVerifyId();
        req.cryptoKey = e;
        // Built before the connectivity check, so generateReq may throw even when the device is
        // offline.
        Object body = CommReq.generateReq(host, e, payload);
        NetworkDialogHelper u = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(host)) {
            NetworkProxy.postAsync(host, AppUtils.buildAccountUrl("/sdk/verification/verify-code-crypt"), body, req);
        } else {
            if (host instanceof ThemedActivity) {
                host.dismissLoadingDialog();
            }
            if (host instanceof Activity) {
                u.showNoNetworkDialog(host);
            }
        }
    }
}
