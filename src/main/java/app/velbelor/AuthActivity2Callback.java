/*
 * Handles the token response for VelbeLorActivity2's authorization request. onReady asks the
 * activity to exchange its code for a token, passing along the stored state. onData turns the
 * token, plus the stored account when one exists, into JSON strings in a result bundle, submits a
 * success event, hands the bundle to authRequest and finishes the activity. A server error reaches
 * showError with the server's own code, while any local exception in onData is reported under the
 * fixed code 40104.
 */
package app.velbelor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.transsion.xuanniao.account.auth.data.AuthTokenRes;
import com.transsion.xuanniao.account.auth.view.VelbeLorActivity2;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;

import analytics.event.TrackEvent;
import api.AccountApiCallback;
import app.account.AccountStore;
import app.device.SeltaLioBrand;
import util.ByteUtil;
import stats.ByteUtils;

import org.json.JSONObject;

/**
 * Token callback for VelbeLorActivity2. Apart from onReady, it behaves exactly like
 * AuthActivityCallback.
 */
public final class AuthActivity2Callback extends AccountApiCallback<AuthTokenRes> {
  public final VelbeLorActivity2 activity;
  /**
   * Value kept from construction and passed unchanged to requestTokenByCode when onReady runs.
   */
  public final String state;

  public AuthActivity2Callback(VelbeLorActivity2 activity, Context context, String state) {
    super(context, AuthTokenRes.class);
    this.activity = activity;
    this.state = state;
  }

  /**
   * Server-side failure: forwards the server's code and message to the activity, ignoring the
   * separate message parameter, and submits a failure event carrying that code plus the auth
   * details written by putAuthInfo.
   */
  @Override
  public void showError(BaseData baseData, String message) {
    activity.onError(baseData.code, baseData.message);
    Bundle reportData = new Bundle();
    ByteUtil.putAuthInfo(activity.authRequest, reportData);
    reportData.putString("ti_s_result", "failure");
    reportData.putInt("errcode", baseData.code);
    TrackEvent event = new TrackEvent("sdk_auth_result", 7710);
    event.addParams(reportData);
    event.submit();
  }

  @Override
  public void onData(String tag, AuthTokenRes object) {
    AuthTokenRes tokenRes = (AuthTokenRes)object;

    try {
      AccountRes account = AccountStore.Holder.INSTANCE.getAccountInfo(activity);
      Bundle bundle = new Bundle();

      // Exceptions here are logged and rethrown, so a partial bundle is never delivered and the
      // failure path below reports the error.
      try {
        if (account != null) {
          String userInfoJsonString = (new JSONObject()).put("nickName", account.nickname).put("userName", account.username).put("avatarUrl", account.avatarUrl).toString();
          bundle.putString("user_info", userInfoJsonString);
          // The id is sent as the decimal text of its String hashCode, not the id itself; an id of
          // "abc" gives "96354".
          bundle.putString("linked_id", String.valueOf(account.xuanniaoId.hashCode()));
          bundle.putString("linked_pkg", activity.getPackageName());
          bundle.putString("linked_bd", SeltaLioBrand.getBrandIdLabel());
        }

        String tokenJsonString = (new JSONObject()).put("access_token", tokenRes.accessToken).put("refresh_token", tokenRes.refreshToken).put("expires_in", tokenRes.expiresIn).put("open_id", tokenRes.openId).toString();
        bundle.putString("token_info", tokenJsonString);
      } catch (Exception ex) {
        Log.d("com.palm.id.log", Log.getStackTraceString(ex));
        throw ex;
      }

      Bundle reportData = new Bundle();
      reportData.putString("appid", activity.authRequest.getAuthParam().getAppid());
      reportData.putString("version", "2.0.0.47_202412111143");
      reportData.putString("ti_s_result", "success");
      TrackEvent event = new TrackEvent("sdk_auth_result", 7710);
      event.addParams(reportData);
      event.submit();
      activity.authRequest.setResult(bundle);
      activity.finish();
    } catch (Exception e) {
      // Any exception from the account lookup, JSON building, reporting or hand-off ends here
      // under code 40104 with the exception's message, and is reported through ByteUtils.report
      // rather than a TrackEvent.
      activity.onError(40104, e.getMessage());
      Bundle reportData = new Bundle();
      ByteUtil.putAuthInfo(activity.authRequest, reportData);
      reportData.putString("ti_s_result", "failure");
      reportData.putInt("errcode", 40104);
      ByteUtils.report("sdk_auth_result", reportData);
    }
  }

  @Override
  public void onReady() {
    VelbeLorActivity2.requestTokenByCode(activity, state);
  }
}
