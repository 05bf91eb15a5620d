/*
 * Handles the reply to a refresh-token request by reading the raw OkHttp response itself; the
 * parsed onReady and onData hooks are left empty. On success it saves the new access and refresh
 * tokens and the refresh time, then tells the presenter's view. A 400 reply whose body code is
 * 400006 logs the user out and reports an expired session. Every other failure, including
 * exceptions, reports error 40104. Each view call is made only while the presenter reports its
 * view as attached.
 */
package login;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.LoginRes;

import java.io.IOException;

import app.account.AccountStore;
import api.AccountApiCallback;
import login.LoginNotifier;
import okhttp3.Call;
import okhttp3.Response;
import prefs.Prefs;
import prefs.PrefsEditor;
import session.SessionState;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;

public final class RefreshTokenCallback extends AccountApiCallback<LoginRes.SdkToken> {
    public final LoginPresenter presenter;
    public final Context context;

    /**
     * The second argument goes to the base class; the third is kept as the context used for saving
     * tokens and preferences.
     */
    public RefreshTokenCallback(LoginPresenter presenter, ThemedActivity activity, ThemedActivity activity1) {
        super(activity, LoginRes.SdkToken.class);
        this.presenter = presenter;
        context = activity1;
    }

    @Override
    public final void onReady() {

    }

    @Override
    public final void onData(String s, LoginRes.SdkToken data) {

    }

    @Override
    public final void onFailure(Call call, IOException e) {
        // A transport failure passes the exception message to onError; any exception thrown while
        // reporting it is only logged.
        try {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            if (presenter.isViewAttached()) {
                presenter.view.onError(40104, e.getMessage());
            }
        } catch (Exception e2) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e2));
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
            int code = response.code();
            try {
                Log.d("com.palm.id.log", "refreshToken code = " + code);
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    // A body that fails to parse, or parses to null, throws into the catch below
                    // and is reported as error 40104.
                    LoginRes.SdkToken token = new Gson().fromJson(result, LoginRes.SdkToken.class);
                    AccountStore.Holder.INSTANCE.saveConfig(context, token.accessToken, token.refreshToken);
                    // The refresh time is stored in epoch milliseconds under key_refresh_time.
                    // beginEdit opens the edit before the put, and applyEdit then commits it.
                    PrefsEditor editor = Prefs.get(context);
                    long currentTimeMillis = System.currentTimeMillis();
                    editor.beginEdit();
                    editor.editor.putLong("key_refresh_time", currentTimeMillis);
                    editor.applyEdit();
                    if (presenter.isViewAttached()) {
                        presenter.view.onTokenRefreshed();
                    }
                } else if (code == 400) {
                    String result = response.body().string();
                    Log.d("com.palm.id.log", " refreshToken -----> ERROR_PARAM" + result);
                    BaseData data = new Gson().fromJson(result, BaseData.class);
                    Log.d("com.palm.id.log", " refreshToken -----> data.code " + data.code);
                    if (data.code == 400006) {
                        // Logout, session reset and the expiry notice all run before the view
                        // hears onSessionExpired, so the view sees local state already cleared.
                        AppUtils.logout(this.context);
                        SessionState.reset();
                        LoginNotifier.notifyExpired(context, null);
                        if (presenter.isViewAttached()) {
                            presenter.view.onSessionExpired();
                        }
                    }else{
                        if (presenter.isViewAttached()) {
                            presenter.view.onError(40104, "seltalio refreshToken error");
                        }
                    }
                } else {
                    // Any other status code closes the response without reading its body.
                    response.close();
                    if (presenter.isViewAttached()) {
                        presenter.view.onError(40104, "seltalio refreshToken error");
                    }
                }
            } catch (Exception e) {
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
                if (presenter.isViewAttached()) {
                    presenter.view.onError(40104, "seltalio refreshToken error");
                }
            }
        
    }
}
