/*
 * Builds and sends account HTTP requests: profile fetch, logout, verification-code login,
 * password-with-captcha login, third-party token application, phone/email binding, profile update
 * and avatar URL generation. Several methods first fill in the client id, and some wrap their
 * payload through CommReq.generateReq with a cipher from AccountStore that is also stored as the
 * callback's cryptoKey. Each request is then posted, or fetched, asynchronously through
 * NetworkProxy to a URL built by AppUtils.buildAccountUrl. When NetworkDialogHelper reports no
 * network, nothing is sent: the loading dialog is dismissed, a no-network dialog is shown, and the
 * callback is not called.
 */
package account.request;

import app.device.NetworkDialogHelper;

import app.account.AesCipher;
import app.account.AccountStore;

import app.text.TextLogHelper;

import android.app.Activity;

import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.ApplyTokenReq;
import com.transsion.xuanniao.account.model.data.BindReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.LoginByCodeReq;
import com.transsion.xuanniao.account.model.data.LoginCaptchaReq;

import account.SdkConfig;

import api.AccountApiCallback;
import api.NetworkProxy;

import app.ui.base.ThemedActivity;

import app.utils.AppUtils;


import java.util.HashMap;

/**
 * Account session & login & profile HTTP wrappers.
 */
public final class AccountApi {

    /**
     * Selects the request that dispatch sends; only 0 is special-cased, so every other value,
     * negatives included, means logout.
     */
    public final int mode;

    /**
     * Stores the mode as given; no range check is made, so any int is accepted.
     */
    public AccountApi(int mode) {
        this.mode = mode;
    }

    /** Runs the request selected by {@link #mode}: 0 fetches the profile, any other value logs out. */
    public final void dispatch(ThemedActivity activity, AccountApiCallback callback) {
        // The catch below covers CommReq.generateReq and the network calls, so their checked
        // exceptions can leave this method although it declares none.
        try {
            NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
            switch (mode) {
                case 0: {
                        // The cipher is put on the callback before the body is built, so the
                        // callback holds the same cipher instance that generateReq uses, even if
                        // the device turns out to be offline.
                        AesCipher e = AccountStore.Holder.INSTANCE.getOrCreateCipher();
                        callback.cryptoKey = e;
                        // The inner map carries two fixed pairs, sign mapped to sign and
                        // enableBase64Img mapped to 1, and is wrapped before any connectivity
                        // check.
                        Object body = CommReq.generateReq(activity, e, TextLogHelper.hashMapOfPairs("sign", "sign", "enableBase64Img", "1"));
                        // Checked only after the body is built, so an exception from generateReq
                        // surfaces even without a network.
                        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
                            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/account/get-profile-crypt"), body, callback);
                        } else {
                            // Offline: nothing is posted and the callback receives nothing; only
                            // the loading dialog is closed and the no-network dialog is shown.
                            if (activity instanceof ThemedActivity) {
                                activity.dismissLoadingDialog();
                            }
                            if (activity instanceof Activity) {
                                looper.showNoNetworkDialog(activity);
                            }
                        }
                    }
                    break;
                default:
                    if (NetworkDialogHelper.isNetworkAvailable(activity)) {
                        // Logout is a GET with a null body and sets no cryptoKey on the callback,
                        // unlike the profile branch.
                        NetworkProxy.getAsync(activity, AppUtils.buildAccountUrl("/sdk/login/logout"), null, callback);
                    } else {
                        if (activity instanceof ThemedActivity) {
                            activity.dismissLoadingDialog();
                        }
                        if (activity instanceof Activity) {
                            looper.showNoNetworkDialog(activity);
                        }
                    }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original throwable itself, unwrapped; the throw keyword only
            // tells the compiler that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as is, whether
        // checked or not.
        throw (T) thrown;
    }

    /** Posts the plain request to {@code /sdk/login/login-by-verificationcode}. */
    public static void loginByCode(LoginActivity activity, LoginByCodeReq body, AccountApiCallback callback) throws Exception {
        // The client id comes from the SdkConfig holder and replaces any value already set in the
        // request.
        body.setClientId(SdkConfig.Holder.INSTANCE.clientId);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            // The request object is sent as it is, with no CommReq wrapping and no cryptoKey set
            // on the callback.
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/login/login-by-verificationcode"), body, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

    /** Posts {@link CommReq} to {@code /sdk/login/login-by-password-with-captcha-crypt}. */
    public static void loginByPasswordCaptcha(LoginActivity activity, LoginCaptchaReq body, AccountApiCallback callback) throws Exception {
        // The client id is set and the cipher stored on the callback before generateReq runs, so
        // the wrapped payload includes the client id and the callback holds the cipher that was
        // used.
        body.clientId = SdkConfig.Holder.INSTANCE.clientId;
        callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        Object payload = CommReq.generateReq(activity, callback.cryptoKey, body);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/login/login-by-password-with-captcha-crypt"), payload, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

    /**
     * Posts the token request unwrapped and sets no cryptoKey; when offline, it closes the loading
     * dialog and shows the no-network dialog directly on the ThemedActivity parameter.
     */
    public static void applyThirdAccessToken(ThemedActivity activity, ApplyTokenReq body, AccountApiCallback callback) {
        NetworkDialogHelper dlg = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/app/third-accessor/apply"), body, callback);
        } else {
            activity.dismissLoadingDialog();
            dlg.showNoNetworkDialog(activity);
        }
    }

    /**
     * Stores the cipher on the callback, then wraps the bind request with it; the body is built,
     * and can throw, before connectivity is checked.
     */
    public static void bindPhoneEmail(ThemedActivity activity, BindReq body, AccountApiCallback callback) throws Exception {
        callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        Object payload = CommReq.generateReq(activity, callback.cryptoKey, body);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/account/bind-phone-email-crypt"), payload, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

    /**
     * The payload may be any object; it is wrapped by generateReq with the same cipher that is
     * stored on the callback.
     */
    public static void updateProfile(ThemedActivity activity, Object payload, AccountApiCallback callback) throws Exception {
        callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        Object body = CommReq.generateReq(activity, callback.cryptoKey, payload);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), body, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

    /**
     * Sends a plain two-entry map, extension and byteCount, with no wrapping and no cryptoKey; a
     * null byteCount is put into the map as is.
     */
    public static void generateAvatarUrl(ThemedActivity activity, String extension, Long byteCount, AccountApiCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("extension", extension);
        map.put("byteCount", byteCount);
        NetworkDialogHelper dlg = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/account/generate-avatar-url"), map, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                dlg.showNoNetworkDialog(activity);
            }
        }
    }

}
