/*
 * Completes a pending VelbeLorRequest once a token request answers. onData packs the token, and
 * the stored account's profile if there is one, into a Bundle and sets it as the request's result.
 * showError sets the request's exception instead. Both paths add the request's auth info through
 * ByteUtil.putAuthInfo before sending their report, and onReady repeats the token request with the
 * stored manager, context, scope and code. The request is the only state the methods share, and
 * each outcome sets it once.
 */
package account;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.transsion.landator.data.VelbeLorRequest;
import com.transsion.xuanniao.account.auth.data.AuthTokenRes;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;

import api.AccountApiCallback;
import app.account.AccountStore;
import stats.ByteUtils;
import util.ByteUtil;

import org.json.JSONObject;

/**
 * Token callback of AccountManager.requestToken: the token, with the local account's profile, is
 * the result of the pending auth request. Every outcome is reported as an sdk_auth_result event.
 */
public final class AuthTokenCallback extends AccountApiCallback<AuthTokenRes> {
    public final AccountManager manager;
    public final Context context;
    public final VelbeLorRequest request;
    public final String scope;
    public final String code;

    public AuthTokenCallback(AccountManager manager, Context callbackContext, Context context,
                             VelbeLorRequest request, String scope, String code) {
        // callbackContext only goes to the base callback. The separate context field is what
        // onData reads the stored account with and what onReady passes to the repeated request.
        super(callbackContext, AuthTokenRes.class);
        this.manager = manager;
        this.context = context;
        this.request = request;
        this.scope = scope;
        this.code = code;
    }

    @Override
    public void showError(BaseData baseData, String message) {
        request.setException(baseData.code, baseData.message);
        Bundle reportData = new Bundle();
        ByteUtil.putAuthInfo(request, reportData);
        reportData.putString("ti_s_result", "failure");
        reportData.putInt("errcode", baseData.code);
        ByteUtils.report("sdk_auth_result", reportData);
    }

    @Override
    public void onData(String tag, AuthTokenRes tokenRes) {
        // A null account leaves user_info and linked_id out, so the result then carries only
        // token_info.
        AccountRes account = AccountStore.Holder.INSTANCE.getAccountInfo(context);
        Bundle bundle = new Bundle();
        try {
            if (account != null) {
                bundle.putString("user_info", new JSONObject()
                        .put("nickName", account.nickname)
                        .put("userName", account.username)
                        .put("avatarUrl", account.avatarUrl)
                        .toString());
                // linked_id is the id's hash as a decimal string, not the id itself. A null
                // xuanniaoId throws here and takes the catch path.
                bundle.putString("linked_id", String.valueOf(account.xuanniaoId.hashCode()));
            }
            bundle.putString("token_info", new JSONObject()
                    .put("access_token", tokenRes.accessToken)
                    .put("refresh_token", tokenRes.refreshToken)
                    .put("expires_in", tokenRes.expiresIn)
                    .put("open_id", tokenRes.openId)
                    .toString());
        } catch (Exception e) {
            // Any failure while building the JSON fails the request through showError with code
            // 40104 and the exception's message. The return keeps the success report and setResult
            // from running.
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            BaseData error = new BaseData();
            error.code = 40104;
            error.message = e.getMessage();
            showError(error, error.message);
            return;
        }
        // The success event is reported before setResult hands the bundle to the request.
        Bundle reportData = new Bundle();
        ByteUtil.putAuthInfo(request, reportData);
        reportData.putString("ti_s_result", "success");
        ByteUtils.report("sdk_auth_result", reportData);
        request.setResult(bundle);
    }

    /**
     * When ready, the token is requested again with the same code.
     */
    @Override
    public void onReady() {
        AccountManager.requestToken(manager, context, scope, code);
    }
}
