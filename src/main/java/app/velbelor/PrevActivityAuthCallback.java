/*
 * Handles the token response for PalmPrevActivity's authorization flow. onReady asks the activity
 * to request a token with the stored state and auth parameters. onData packs the token and, if an
 * account is stored, its profile into JSON strings in a result bundle, submits a success event,
 * delivers the bundle to any pending authRequest and finishes. All three reports take appid from
 * the authParam field, so reporting does not need the activity to still hold a request. Server
 * errors keep their code; local exceptions in onData use 40104.
 */
package app.velbelor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.transsion.landator.VelbeLorParam;
import com.transsion.xuanniao.account.auth.data.AuthTokenRes;
import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;

import analytics.event.TrackEvent;
import api.AccountApiCallback;
import app.account.AccountStore;
import app.device.SeltaLioBrand;
import stats.ByteUtils;

import org.json.JSONObject;

public final class PrevActivityAuthCallback extends AccountApiCallback<AuthTokenRes> {
  public final PalmPrevActivity activity;
  /**
   * Supplies the appid for every event and is passed back into requestToken by onReady.
   */
  public final VelbeLorParam authParam;
  public final String state;

  public PrevActivityAuthCallback(PalmPrevActivity activity, Context context, VelbeLorParam authParam, String state) {
    super(context, AuthTokenRes.class);
    this.activity = activity;
    this.authParam = authParam;
    this.state = state;
  }

  /**
   * Server failure: the activity gets the server's code and message, and the failure event carries
   * that same code with appid and version.
   */
  @Override
  public void showError(BaseData baseData, String message) {
    this.activity.onError(baseData.code, baseData.message);
    Bundle reportData = new Bundle();
    reportData.putString("appid", this.authParam.getAppid());
    reportData.putString("version", "2.0.0.47_202412111143");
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
          // Decimal String hashCode of the id, so "abc" becomes "96354".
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

      Bundle reportData = new Bundle();
      reportData.putString("appid", authParam.getAppid());
      reportData.putString("version", "2.0.0.47_202412111143");
      reportData.putString("ti_s_result", "success");
      TrackEvent event = new TrackEvent("sdk_auth_result", 7710);
      event.addParams(reportData);
      event.submit();
      // CancelClickListener may already have cleared authRequest; clearing it after setResult
      // means the bundle goes out once and later checks see nothing pending. The activity finishes
      // either way.
      if (activity.authRequest != null) {
        activity.authRequest.setResult(bundle);
        activity.authRequest = null;
      }
      activity.finish();
    } catch (Exception e) {
      // Code 40104 marks any local failure, including JSON errors rethrown above.
      activity.onError(40104, e.getMessage());
      Bundle reportData = new Bundle();
      reportData.putString("appid", authParam.getAppid());
      reportData.putString("version", "2.0.0.47_202412111143");
      reportData.putString("ti_s_result", "failure");
      reportData.putInt("errcode", 40104);
      ByteUtils.report("sdk_auth_result", reportData);
    }
  }

  @Override
  public void onReady() {
    PalmPrevActivity.requestToken(this.activity, this.state, this.authParam);
  }
}
