/*
 * Sends address and password requests: saving, updating and listing addresses, and resetting,
 * verifying and setting a password. Every method gets a cipher from AccountStore, stores it as the
 * callback's cryptoKey, and wraps its payload with CommReq.generateReq using that cipher. Only
 * after that does it check connectivity and post asynchronously through NetworkProxy to a path
 * built by AppUtils.buildAccountUrl. When offline, nothing is posted and the callback is not
 * called; the loading dialog is closed and a no-network dialog is shown. verifyPassword also ties
 * one millisecond timestamp to both the body and the cipher's label.
 */
package account.request;

import app.device.NetworkDialogHelper;

import app.account.AccountStore;

import android.app.Activity;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.model.data.AddAddressReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.ResetPwdReq;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import account.SdkConfig;

import account.avatar.SubmitAddressCallback;

import api.AccountApiCallback;
import api.NetworkProxy;

import app.account.AesCipher;

import app.pwd.ResetPwdCallback;
import app.pwd.ChangePwdCallback;

import app.ui.base.ThemedActivity;

import app.utils.AppUtils;

import java.util.HashMap;

/**
 * Address + password-family HTTP wrappers (encrypted bodies use {@link CommReq}).
 */
public final class AddressPasswordApi {

    /**
     * The cryptoKey is set before generateReq, so the callback keeps the cipher that wrapped this
     * address.
     */
    public static void saveNewAddress(EditAddressActivity activity, AddAddressReq payload, SubmitAddressCallback callback) throws Exception {
        callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        Object body = CommReq.generateReq(activity, callback.cryptoKey, payload);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        // The body is already built at this point, so an exception from generateReq is thrown even
        // when there is no network.
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/app/address/new-crypt"), body, callback);
        } else {
            // The request is dropped here; only the dialogs change, and the callback keeps its
            // cryptoKey but is never invoked.
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

    public static void resetPassword(SetPwdActivity activity, ResetPwdReq payload, ResetPwdCallback callback) throws Exception {
        // The client id from SdkConfig is written into the reset request before wrapping and
        // replaces any value the caller set.
        payload.clientId = SdkConfig.Holder.INSTANCE.clientId;
        callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        Object body = CommReq.generateReq(activity, callback.cryptoKey, payload);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/password/reset-crypt"), body, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

    public static void verifyPassword(ThemedActivity activity, String password, AccountApiCallback callback) throws Exception {
        // The inner body is built by hand from the password plus a verifyId taken from the current
        // time.
        HashMap<String, Object> inner = new HashMap<>();
        inner.put("password", password);
        // One clock reading feeds both the verifyId and the cipher label, so they are equal; for
        // millis 1234567, both become the string 1234567.
        long millis = System.currentTimeMillis();
        inner.put("verifyId", String.valueOf(millis));
        AesCipher e = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        // The label is set on the cipher before it is stored on the callback and passed to
        // generateReq.
        e.label = String.valueOf(millis);
        callback.cryptoKey = e;
        Object body = CommReq.generateReq(activity, e, inner);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/password/verify-crypt"), body, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

    public static void listAddresses(ThemedActivity activity, AccountApiCallback callback) throws Exception {
        callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        HashMap<String, Object> m = new HashMap<>();
        // The list request has no real fields; its inner map holds only sign mapped to sign, like
        // the profile fetch in AccountApi.
        m.put("sign", "sign");
        Object body = CommReq.generateReq(activity, callback.cryptoKey, m);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/app/address/list-crypt"), body, callback);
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
     * Follows the same steps as saveNewAddress with the same payload and callback types, but posts
     * to the update endpoint.
     */
    public static void updateAddress(EditAddressActivity activity, AddAddressReq payload, SubmitAddressCallback callback) throws Exception {
        callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        Object body = CommReq.generateReq(activity, callback.cryptoKey, payload);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/app/address/update-crypt"), body, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

    public static void setNewPassword(SetPwdActivity activity, String newPassword, ChangePwdCallback callback) throws Exception {
        HashMap<String, Object> inner = new HashMap<>();
        // Only the new password goes into the body; no client id or verifyId is added, unlike
        // reset and verify.
        inner.put("password", newPassword);
        callback.cryptoKey = AccountStore.Holder.INSTANCE.getOrCreateCipher();
        Object body = CommReq.generateReq(activity, callback.cryptoKey, inner);
        NetworkDialogHelper looper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, AppUtils.buildAccountUrl("/sdk/password/new-crypt"), body, callback);
        } else {
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                looper.showNoNetworkDialog(activity);
            }
        }
    }

}
