/*
 * Handles the reply to the authorize-confirm request made by VelbeLorActivity2. OkHttp calls
 * onFailure on a transport error, or onResponse with the reply, which is parsed as JSON and
 * checked in a fixed order: errorCode, then a positive numeric code, then the state echo, then the
 * authorization code. The success path builds the result bundle from the stored account and
 * finishes the screen, and report sends each outcome as a track event.
 */
package authorize;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.landator.VelbeLorParam;
import com.transsion.xuanniao.account.auth.view.VelbeLorActivity2;
import com.transsion.xuanniao.account.model.data.AccountRes;

import java.io.IOException;

import analytics.event.TrackEvent;
import app.account.AccountStore;
import app.device.SeltaLioBrand;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Answer of /oauth/authorize_confirm for VelbeLorActivity2: an error ends the screen, 40055
 * refreshes the token (the screen then confirms again), and a code is either traded for a token or
 * handed back as the result.
 */
public final class AuthorizeCallback implements Callback {
    public final VelbeLorActivity2 activity;
    public final VelbeLorParam authParam;

    public AuthorizeCallback(VelbeLorActivity2 activity, VelbeLorParam authParam) {
        this.activity = activity;
        this.authParam = authParam;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("com.palm.id.log", Log.getStackTraceString(e));
        // A transport failure is reported with 40104 and the exception text, the same code used
        // below for malformed replies.
        activity.onError(40104, e.getMessage());
        report("failure", 40104);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            int code = response.code();
            // The body can be read only once, so it is kept for both logging and parsing; a
            // non-JSON body throws at the parse and lands in the outer catch as 40104.
            String body = response.body().string();
            Log.d("com.palm.id.log", "onResponse code = " + code);
            if (code != 200) {
                Log.d("com.palm.id.log", "onResponse body = " + body);
            }
            JSONObject json = new JSONObject(body);
            int errCode = json.optInt("errorCode", 0);
            if (errCode > 0) {
                activity.onError(errCode, json.optString("error_description"));
                report("failure", errCode);
                return;
            }
            // The same key also carries the auth code read further down: an alphanumeric code
            // reads as 0 here, so the reply falls through to the success checks.
            errCode = json.optInt("code");
            if (errCode > 0) {
                if (errCode == 40055) {
                    activity.presenter.refreshToken(activity);
                } else {
                    activity.onError(errCode, json.optString("message"));
                }
                report("failure", errCode);
                return;
            }
            // getString throws when state is absent, which the outer catch turns into 40104; a
            // state that differs from the one sent ends the flow with no report event.
            if (!TextUtils.equals(json.getString("state"), authParam.getState())) {
                activity.onError(40104, "state data error");
                return;
            }
            String authCode = json.optString("code");
            if (TextUtils.isEmpty(authCode)) {
                activity.onError(40104, "authCode data error");
                return;
            }
            // When the caller asked for a token, the activity exchanges the code, and no result
            // bundle or report comes from here.
            if (authParam.isReqToken()) {
                VelbeLorActivity2.requestTokenByCode(activity, authCode);
                return;
            }
            AccountRes accountInfo = AccountStore.Holder.INSTANCE.getAccountInfo(activity);
            Bundle bundle = new Bundle();
            try {
                if (accountInfo != null) {
                    bundle.putString("user_info", new JSONObject().put("nickName", accountInfo.nickname).put("userName", accountInfo.username).put("avatarUrl", accountInfo.avatarUrl).toString());
                    // The account id leaves only as its String hashCode in decimal, so an id
                    // hashing to -12345 becomes "-12345".
                    bundle.putString("linked_id", String.valueOf(accountInfo.xuanniaoId.hashCode()));
                    bundle.putString("linked_pkg", activity.getPackageName());
                    bundle.putString("linked_bd", SeltaLioBrand.getBrandIdLabel());
                }
                bundle.putString("token_info", new JSONObject().put("auth_code", authCode).put("open_id", json.optString("open_id")).toString());
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
                // Rethrowing passes JSON errors to the outer catch, so the caller gets onError
                // with 40104 instead of a partial bundle.
                throw e;
            }
            report("success", 0);
            activity.authRequest.setResult(bundle);
            activity.finish();
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            activity.onError(40104, e.getMessage());
        }
    }

    // An sdk_auth_result event; errcode only for a failure
    public void report(String result, int errCode) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", authParam.getAppid());
        bundle.putString("version", "2.0.0.47_202412111143");
        bundle.putString("ti_s_result", result);
        if (errCode != 0) {
            bundle.putInt("errcode", errCode);
        }
        TrackEvent event = new TrackEvent("sdk_auth_result", 7710);
        event.addParams(bundle);
        event.submit();
    }
}
