/*
 * Handles replies to account HTTP calls. onResponse decrypts bodies from URLs in encryptedPaths,
 * parses them into responseType and passes the result to subclasses through onData, while error
 * codes start recovery steps. A 401 runs refreshToken, a 400 with code 400301 runs applyKey once
 * across all callbacks through the static applyKeyInProgress flag, and a 400 with 400302 stores a
 * server-to-local clock offset. Recovery steps end in postReady, which lets a subclass resend from
 * onReady, or in postFailure, which shows an error. Each post method runs its work on the shared
 * BaseAuthActivity helper's handler and is skipped when isActivityAlive is false.
 */
package api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.ApplyKeyReq;
import com.transsion.xuanniao.account.model.data.CloudConfigRes;
import com.transsion.xuanniao.account.model.data.Config;
import com.transsion.xuanniao.account.model.data.EncryptRes;
import com.transsion.xuanniao.account.model.data.LoginRes;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.account.AccountStore;
import app.account.AesCipher;
import app.account.listeners.DeferredTaskRunnable;
import app.device.NetworkDialogHelper;
import prefs.Prefs;
import prefs.PrefsEditor;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Subclasses implement onData for parsed results and onReady for a finished key, token or clock
 * step; the retry counters live on the instance, so they count across every call this instance
 * handles.
 */
public abstract class AccountApiCallback<T> implements Callback {

    public final Class<T> responseType;
    /**
     * Not set by either constructor, so it must be assigned before a reply from an encryptedPaths
     * URL arrives; onResponse uses it to decrypt and reads its label.
     */
    public AesCipher cryptoKey;
    public String requestTag;
    /**
     * Counts refreshToken attempts on this instance; refreshToken stops at 3 and nothing shown
     * resets it.
     */
    public int refreshRetries = 0;
    /**
     * Counts 400302 replies; onResponse sets it back to 0 after the second one posts a failure.
     */
    public int timeDiffRetries = 0;
    public final Context context;
    /**
     * Held softly so a pending callback does not keep an Activity in memory; null when built from
     * a non-Activity context.
     */
    public SoftReference<Activity> activityRef;

    /**
     * Matched by substring against the full request URL, so a path matches wherever it appears;
     * replies from these URLs must arrive as an EncryptRes envelope.
     */
    public static final ArrayList<String> encryptedPaths = new ArrayList<>();
    static {
        encryptedPaths.add("/sdk/login/login-by-password-with-captcha-crypt");
        encryptedPaths.add("/sdk/account/get-profile-crypt");
        encryptedPaths.add("/sdk/account/update-profile-crypt");
        encryptedPaths.add("/sdk/account/bind-phone-email-crypt");
        encryptedPaths.add("/app/address/list-crypt");
        encryptedPaths.add("/app/address/new-crypt");
        encryptedPaths.add("/app/address/update-crypt");

        encryptedPaths.add("/sdk/login/login-by-third-crypt");
        encryptedPaths.add("/sdk/password/new-crypt");
        encryptedPaths.add("/sdk/password/reset-crypt");
        encryptedPaths.add("/sdk/password/change-crypt");
        encryptedPaths.add("/sdk/password/verify-crypt");
        encryptedPaths.add("/sdk/verification/verify-code-crypt");
        encryptedPaths.add("/client/token-crypt");
    }

    /**
     * An Activity context is split: the application context is kept for resources and preferences,
     * and the Activity only through activityRef, which later gates delivery and error display.
     */
    public AccountApiCallback(Context context, Class<T> responseType) {
        this.responseType = responseType;
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
            activityRef = new SoftReference<>((Activity) context);
        } else {
            this.context = context;
        }
    }

    /**
     * Same as the two-argument constructor, plus requestTag, which is passed back to onData and
     * showError; responseType is a raw Class here, so the caller must pass the class that matches
     * T.
     */
    public AccountApiCallback(Context context, Class responseType, String requestTag) {
        this.responseType = responseType;
        this.requestTag = requestTag;
        if (context instanceof Activity) {
            this.context = context.getApplicationContext();
            activityRef = new SoftReference<>((Activity) context);
        } else {
            this.context = context;
        }
    }

    /**
     * Sends this device's signature public key, key fingerprint and device id to the apply-key
     * endpoint and uses the returned Response directly. Success posts onReady so the caller can
     * resend. A 400 posts the server's BaseData. Any exception posts the HTTP code, or 1 when
     * there was no response, with the network message.
     */
    public final void applyKey() {
        ApplyKeyReq req = new ApplyKeyReq();
        AccountStore holder = AccountStore.Holder.INSTANCE;
        req.publicKey1061 = holder.getSignatureKeyBase64(context);
        // Without a public key no request is built; this return comes before the try, so the
        // finally block does not run and the flag must be cleared here.
        if (TextUtils.isEmpty(req.publicKey1061)) {
            Log.d("com.palm.id.log", "applyKey publicKey1061 = null");

            final BaseData errB = new BaseData();
            errB.code = 400;
            errB.message = context.getString(R.string.xn_net_unavailable);

            postFailure(errB);
            applyKeyInProgress.set(false);

            return;
        }
        req.keyId = holder.getKeyFingerprint(context);
        req.deviceId = DeviceIdProvider.getDeviceId(context);
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        Response response;
        if (NetworkDialogHelper.isNetworkAvailable(context)) {
            response = NetworkProxy.postSync(context, AppUtils.buildAccountUrl("/sdk/config/apply-key"), req);
        } else {
            if (context instanceof Activity) {
                dialogHelper.showNoNetworkDialog(context);
            }
            // Offline, no request is sent and response stays null, which ends in the catch block
            // with code 1.
            response = null;
        }
        try {
            if (response.isSuccessful()) {
                Log.d("com.palm.id.log", "applyKey -----> isSuccessful");
                postReady();
            } else {
                // Only a 400 reads the body; other unsuccessful codes post nothing and go straight
                // to the finally block.
                if (response.code() == 400) {
                    String s = response.body().string();
                    Log.d("com.palm.id.log", " applyKey -----> ERROR_PARAM" + s);
                    BaseData data = (BaseData) new Gson().fromJson(s, BaseData.class);
                    Log.d("com.palm.id.log", " applyKey -----> data.code " + data.code);
                    postFailure(data);
                }
            }

        }catch (Exception e) {
            e.printStackTrace();

            final BaseData errB = new BaseData();
            errB.code = response != null ? response.code() : 1;
            errB.message = context.getString(R.string.xn_net_unavailable);
            postFailure(errB);
            Log.d("com.palm.id.log", " applyKey ----->" + e.getMessage());
        } finally {
            // 无论如何，都要在最后重置 applyKeyInProgress 的状态为 false
            applyKeyInProgress.set(false);
            if (response != null) response.close();
        }
    }

    // 用于跟踪是否正在进行申请密钥的操作，
    // 使用 AtomicBoolean 来确保多线程环境下的状态同步
    public static final AtomicBoolean applyKeyInProgress = new AtomicBoolean(false);

    /**
     * Queues showError with requestTag on the helper's handler; dropped when the Activity is gone
     * or finishing, so no dialog or toast change reaches a closed screen.
     */
    public final void postFailure(final BaseData data) {
        if (isActivityAlive()) {
            BaseAuthActivity helper = BaseAuthActivity.UpsertHelper.INSTANCE;
            helper.handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("com.palm.id.log", "postFailed");
                    showError(data, requestTag);
                }
            });
        }
    }

    /**
     * Default error display: dismisses a ThemedActivity's loading dialog and shows the generic
     * network string, but only when data.message is non-empty. Callers blank the message to
     * suppress the toast, as refreshToken does for 400006.
     */
    public void showError(BaseData data, String requestTag) {
        if (activityRef != null) {
            Activity act = activityRef.get();
            if (act != null && act instanceof ThemedActivity) {
                ThemedActivity activity = (ThemedActivity)act;
                activity.dismissLoadingDialog();
                if(!TextUtils.isEmpty(data.message))
                    activity.showToast(act.getString(R.string.xn_net_unavailable));
            }
        }
    }

    /**
     * Passes a parsed result to onData on the helper's handler; the result is null when the body
     * was empty.
     */
    public final void postSuccess(final T data) {
        if (isActivityAlive()) {
            BaseAuthActivity helper = BaseAuthActivity.UpsertHelper.INSTANCE;
            helper.handler.post(new Runnable() {
                @Override
                public void run() {
                    onData(requestTag, data);
                }
            });
        }
    }

    public abstract void onData(String requestTag0, T data);

    /**
     * True for a non-Activity callback, since there is no screen to outlive; for an Activity,
     * false once it is collected or finishing.
     */
    public final boolean isActivityAlive() {
        if (context == null) return false;
        if (activityRef == null) return true;
        Activity activity = activityRef.get();
        return activity != null && !activity.isFinishing();
    }

    /**
     * Runs after applyKey, refreshToken or a 400302 clock update finishes, so a subclass can
     * resend its request.
     */
    public abstract void onReady();

    public final void postReady() {
        if (isActivityAlive()) {
            BaseAuthActivity helper = BaseAuthActivity.UpsertHelper.INSTANCE;
            helper.handler.post(new Runnable() {
                @Override
                public void run() {
                    onReady();
                }
            });
        }
    }

    /**
     * Trades the stored refresh token for new tokens over a call that returns its Response
     * directly. Example: the fourth call on one instance returns at once, because refreshRetries
     * is already 3. Success saves both tokens, records the refresh time and posts onReady. A 400
     * with code 400006 posts a silent failure and a DeferredTaskRunnable. Other errors post the
     * server's message or the generic one.
     */
    public final void refreshToken() {
        if (refreshRetries >= 3)
            return;
        refreshRetries++;
        Log.d("com.palm.id.log", " refreshToken");
        HashMap<String, String> params = new HashMap<>();
        AccountStore holder = AccountStore.Holder.INSTANCE;
        // The store is set up with this context before getConfig is read; with no config, an empty
        // refresh token is sent.
        holder.initContextHolder(context);
        Config config = holder.getConfig();
        params.put("refreshToken", config != null ? config.refreshToken : "");
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        Response response;
        if (NetworkDialogHelper.isNetworkAvailable(context)) {
            response = NetworkProxy.postSync(context, AppUtils.buildAccountUrl("/sdk/login/refresh-token"), params);
        }else {
            if (context instanceof Activity) {
                dialogHelper.showNoNetworkDialog(context);
            }
            response = null;
        }

        try {
            if (response.isSuccessful()) {
                String s = response.body().string();
                Log.d("com.palm.id.log", " refreshToken -----> isSuccessful");
                LoginRes.SdkToken token = (LoginRes.SdkToken) new Gson().fromJson(s, LoginRes.SdkToken.class);
                holder.saveConfig(context, token.accessToken, token.refreshToken);
                // 记录刷新时间
                PrefsEditor prefs = Prefs.get(context);
                long now = System.currentTimeMillis();
                prefs.beginEdit();
                // Epoch milliseconds of this refresh, stored before onReady is posted.
                prefs.editor.putLong("key_refresh_time", now);
                prefs.applyEdit();
                postReady();
            } else {
                if (response.code() == 400) {
                    String s = response.body().string();
                    Log.d("com.palm.id.log", " refreshToken -----> ERROR_PARAM" + s);
                    BaseData data = (BaseData) new Gson().fromJson(s, BaseData.class);
                    Log.d("com.palm.id.log", " refreshToken -----> data.code " + data.code);
                    // The blanked message makes showError skip its toast; the DeferredTaskRunnable
                    // receives this callback and 1.
                    if (data.code == 400006) {
                        data.message = "";
                        postFailure(data);
                        BaseAuthActivity helper = BaseAuthActivity.UpsertHelper.INSTANCE;
                        helper.handler.post(new DeferredTaskRunnable(this, 1));
                    } else {
                        postFailure(data);
                    }
                } else {
                    // Codes other than 400, such as 500, get the generic network message along
                    // with the HTTP code.
                    final BaseData errB = new BaseData();
                    errB.code = response.code();
                    errB.message = context.getString(R.string.xn_net_unavailable);
                    postFailure(errB);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

            final BaseData errB = new BaseData();
            // 1 is the code used when no response was received, as in onFailure.
            errB.code = response != null ? response.code() : 1;
            errB.message = context.getString(R.string.xn_net_unavailable);
            postFailure(errB);
            Log.d("com.palm.id.log", " refreshToken ----->" + e.getMessage());
        } finally {
            if (response != null) response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.d("com.palm.id.log", call.request().url() + "onFailure IOException response ----->" + e);
        e.printStackTrace();
        // Transport failure with no HTTP reply: the code is 1, and the text is the timeout string
        // for SocketTimeoutException or the network string for anything else.
        final BaseData errB = new BaseData();
        errB.code = 1;
        final int msgId = e instanceof SocketTimeoutException ? R.string.xn_request_timeout : R.string.xn_net_unavailable;
        errB.message = context.getString(msgId);
        postFailure(errB);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Read before the try so the catch can report it when reading, parsing or decrypting
        // throws.
        int code = response.code();
        try {
            Log.d("com.palm.id.log", "onResponse code ----->" + code);
            if (response.isSuccessful()) {
                String s = response.body().string();

                // An empty body still counts as success, and onData receives null.
                if (s == null || "".equals(s)) {
                    Log.d("com.palm.id.log", call.request().url() + " response -----> null");
                    postSuccess(null);
                } else {
                    Log.d("com.palm.id.log", call.request().url() + " response -----> success");

                    Gson gson = new Gson();
                    boolean isEncrypted = false;
                    String testStr = call.request().url().toString();
                    for (int i = 0; i < encryptedPaths.size(); ++i) {
                        if (testStr.contains(encryptedPaths.get(i))) {
                            isEncrypted = true;
                            break;
                        }
                    }

                    if (isEncrypted) {
                        EncryptRes encryptRes = (EncryptRes) gson.fromJson(s, EncryptRes.class);
                        // The signature is checked first; dataJson then returns plain JSON using
                        // cryptoKey, and isSafe checks it against the key's label. If either check
                        // fails, s is parsed as BaseData and posted with the generic message.
                        // After a failed signature check, s is still the raw envelope.
                        if (encryptRes.checkSign()) {
                            s = encryptRes.dataJson(cryptoKey);
                            Log.d("com.palm.id.log", " response -----> checkSign success");
                            if (!encryptRes.isSafe(s, cryptoKey.label)) {
                                Log.d("com.palm.id.log", " response -----> not safe");
                                BaseData data = (BaseData) gson.fromJson(s, BaseData.class);
                                data.message = context.getString(R.string.xn_net_unavailable);
                                postFailure(data);
                                return;
                            }
                        } else {
                            BaseData data = (BaseData) gson.fromJson(s, BaseData.class);
                            data.message = context.getString(R.string.xn_net_unavailable);
                            postFailure(data);
                            return;
                        }
                    } else {
                        Log.d("com.palm.id.log", " response -----> noSign true " + isEncrypted);
                    }
                    // Reached for plain replies and for encrypted ones that passed both checks; s
                    // now holds plain JSON.
                    T result = (T) gson.fromJson(s, responseType);
                    postSuccess(result);
                }
            } else {
                String s = "";
                if (code == 400) { // Bad Request.
                    s = response.body().string();
                    Log.d("com.palm.id.log", call.request().url() + " response -----> error param" + code + s);
                    BaseData data = (BaseData) new Gson().fromJson(s, BaseData.class);
                    if (data.code == 400301) { // 重新申请密钥
                        // getAndSet claims the static flag atomically, so when several requests
                        // get 400301 at once only the first runs applyKey; the others post
                        // nothing.
                        if (!applyKeyInProgress.getAndSet(true) ) { // 如果没有存在进行中的申请密钥的操作
                            applyKey(); // 开始申请密钥
                        }
                    } else if (data.code == 400302) {
                        // Without errorExtend, nothing is stored or posted.
                        if (data.errorExtend != null) {
                            ++timeDiffRetries;
                            long serviceTime = data.errorExtend.currentTime; // 从服务返回侧取时间
                            long localTime = System.currentTimeMillis();// 本地当前时间
                            // Example: a server time of 1,000,900 and a local time of 1,000,000
                            // give 900. With a valid period of 1,000 this falls in range and is
                            // stored as 0; with a period of 500, 900 is stored.
                            long timeDiff = serviceTime - localTime; // 时间差 = 服务时间 - 本地时间

                            long period = CloudConfigRes.getValidPeriod(context); // 时间差有效期判定

                            // If timeDiff is within the period, treat it as zero
                            if (Math.abs(timeDiff) <= period) {
                                timeDiff = 0;
                            }

                            PrefsEditor prefs = Prefs.get(context);
                            prefs.beginEdit();
                            // onReady is posted on every 400302 that carries errorExtend,
                            // including the one that also posts a failure.
                            prefs.editor.putLong("key_time_diff", timeDiff);
                            prefs.applyEdit();
                            postReady();
                            // The first 400302 on this instance only posts onReady; the second
                            // also posts a failure and resets the count, so a third only retries
                            // again.
                            if (timeDiffRetries > 1) {
                                data.message = context.getString(R.string.xn_net_unavailable);
                                postFailure(data);
                                timeDiffRetries = 0;
                            }
                        }
                    } else {
                        // For 400000, a signed-in user (is_logged_in) also gets a
                        // DeferredTaskRunnable with this callback and 1; the failure is posted
                        // either way.
                        if (data.code == 400000) {
                            boolean b = Prefs.get(context)
                                    .preferences
                                    .getBoolean( "is_logged_in", false);
                            if (b) {
                                BaseAuthActivity helper = BaseAuthActivity.UpsertHelper.INSTANCE;
                                helper.handler.post(new DeferredTaskRunnable(this, 1));//传递自身的ApiCallback2
                            }
                        }
                        postFailure(data);
                    }
                } else if (code == 401) {// Unauthorized
                    // The body is read only for the log; refreshToken then runs on this same
                    // thread, bounded by refreshRetries.
                    s = response.body().string();
                    Log.d("com.palm.id.log", call.request().url() + " response ----->" + code + s);
                    refreshToken();
                } else {
                    // Other codes expect a BaseData JSON body; if it does not parse, the catch
                    // below posts the HTTP code instead.
                    s = response.body().string();
                    BaseData data = (BaseData) new Gson().fromJson(s, BaseData.class);
                    data.message = context.getString(R.string.xn_net_unavailable);
                    Log.d("com.palm.id.log", call.request().url() + " response ----->" + s);
                    postFailure(data);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("com.palm.id.log", call.request().url() + "Exception response ----->" + e.getMessage());
            final BaseData errB = new BaseData();
            errB.code = code;
            errB.message = context.getString(R.string.xn_net_unavailable);
            postFailure(errB);
        }
    }

}
