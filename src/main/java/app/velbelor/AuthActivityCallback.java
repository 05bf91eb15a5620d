/*
 * Handles the token response for VelbeLorActivity2's authorization request. onReady triggers the
 * code-for-token exchange with the stored state. When the token arrives, onData builds a result
 * bundle holding the token as JSON and, if an account is stored, its profile and linking fields,
 * submits a success event, gives the bundle to authRequest and finishes the activity. Server
 * errors go through showError with the server's code; any local exception in onData falls back to
 * code 40104.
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
 * Token callback for VelbeLorActivity2. Every outcome is reported as an sdk_auth_result event
 * marked success or failure.
 */
public final class AuthActivityCallback extends AccountApiCallback<AuthTokenRes> {
  public final VelbeLorActivity2 activity;
  /**
   * Kept from construction and forwarded to requestTokenByCode when onReady fires.
   */
  public final String state;

  public AuthActivityCallback(VelbeLorActivity2 activity, Context context, String state) {
    super(context, AuthTokenRes.class);
    this.activity = activity;
    this.state = state;
  }

  /**
   * Server-side failure: the activity gets the server's code and message, the message parameter is
   * not used, and the failure event carries the same code along with the fields putAuthInfo adds.
   */
  @Override
  public void showError(BaseData baseData, String message) {
    this.activity.onError(baseData.code, baseData.message);
    Bundle reportData = new Bundle();
    ByteUtil.putAuthInfo(this.activity.authRequest, reportData);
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
      AccountRes account = AccountStore.Holder.INSTANCE.getAccountInfo(this.activity);
      Bundle bundle = new Bundle();

      // Exceptions here are logged and rethrown, so a partial bundle is never delivered and the
      // failure path below reports the error.
      try {
        if (account != null) {
          String userInfoJsonString = (new JSONObject()).put("nickName", account.nickname).put("userName", account.username).put("avatarUrl", account.avatarUrl).toString();
          bundle.putString("user_info", userInfoJsonString);
          // Decimal text of the id's String hashCode rather than the id; an id of "a" yields "97".
          bundle.putString("linked_id", String.valueOf(account.xuanniaoId.hashCode()));
          bundle.putString("linked_pkg", this.activity.getPackageName());
          bundle.putString("linked_bd", SeltaLioBrand.getBrandIdLabel());
        }

        String tokenJsonString = (new JSONObject()).put("access_token", tokenRes.accessToken).put("refresh_token", tokenRes.refreshToken).put("expires_in", tokenRes.expiresIn).put("open_id", tokenRes.openId).toString();
        bundle.putString("token_info", tokenJsonString);
      } catch (Exception ex) {
        Log.d("com.palm.id.log", Log.getStackTraceString(ex));
        throw ex;
      }

      // The success event fills appid and a fixed version string directly, while both failure
      // paths fill their bundle through ByteUtil.putAuthInfo.
      Bundle reportData = new Bundle();
      reportData.putString("appid", this.activity.authRequest.getAuthParam().getAppid());
      reportData.putString("version", "2.0.0.47_202412111143");
      reportData.putString("ti_s_result", "success");
      TrackEvent event = new TrackEvent("sdk_auth_result", 7710);
      event.addParams(reportData);
      event.submit();
      this.activity.authRequest.setResult(bundle);
      this.activity.finish();
    } catch (Exception e) {
      // Local failures of any kind, including JSON errors rethrown above, share code 40104 and
      // carry the exception's message.
      this.activity.onError(40104, e.getMessage());
      Bundle reportData = new Bundle();
      ByteUtil.putAuthInfo(this.activity.authRequest, reportData);
      reportData.putString("ti_s_result", "failure");
      reportData.putInt("errcode", 40104);
      ByteUtils.report("sdk_auth_result", reportData);
    }
  }

  @Override
  public void onReady() {
    VelbeLorActivity2.requestTokenByCode(this.activity, this.state);
  }
}
