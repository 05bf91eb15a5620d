/*
 * Runs the login screen. It reads a phone number, email or username from the view, picks code
 * login or password login, and posts the credentials through the account API clients. Before a
 * code request goes out, a captcha fetch runs and supplies the ticket. Each request reports back
 * through an AccountApiCallback subclass: onReady re-runs the same method, showError turns server
 * codes into view prompts or lockout countdowns, and onData saves tokens and login details before
 * telling the view. Captcha ticket and code, counters, start time and timers live in public fields
 * that later calls read. Third-party login first obtains a token in applyToken, hands it to the
 * view, and later posts a token through thirdPartyLogin.
 */
package login2;

import app.account.AccountStore;
import app.account.widget.CountdownController;
import app.device.AppHelpers;
import app.device.AppSignatureHasher;
import app.device.AppUtils;
import app.device.Base64BitmapUtils;
import app.device.NetworkDialogHelper;
import app.device.SeltaLioBrand;
import app.device.RsaSignature;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;

import account.request.AccountApi;
import account.request.VerificationCodeApi;

import api.AccountApiCallback;
import api.DeviceIdProvider;
import api.NetworkProxy;

import config.AccountServerConfig;

import prefs.Prefs;
import prefs.PrefsEditor;


import app.core.ByteUtil;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.login.view.LoginActivity;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;
import com.transsion.xuanniao.account.model.data.ApplyKeyReq;
import com.transsion.xuanniao.account.model.data.ApplyTokenReq;
import com.transsion.xuanniao.account.model.data.ApplyTokenRes;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.LoginByCodeReq;
import com.transsion.xuanniao.account.model.data.LoginCaptchaReq;
import com.transsion.xuanniao.account.model.data.LoginRes;
import com.transsion.xuanniao.account.model.data.PolicyRes;
import com.transsion.xuanniao.account.model.data.ThirdLoginReq;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the login screen. It runs code, password and third-party login, along with captcha
 * fetching and limit countdowns. Every entry point and callback returns early when isViewAttached() is
 * false, so nothing touches the view after that.
 */
public final class LoginPresenter extends BasePresenter<ImageTable> {
    /**
     * Source list for lazily resolving countryCode. While it or its countries list is null, the
     * country getters leave countryCode unset.
     */
    public CountryData countryData;
    /**
     * Set once by the country getters and reused while non-empty. Phone accounts are sent as this
     * code, a "-", then the number typed in the view.
     */
    public String countryCode;
    /**
     * Refreshed from the "country_name" preference only when getCountryCode resolves a new code.
     * saveLoginState writes it back after a phone code login.
     */
    public String countryName;
    /**
     * True routes login() to loginByCode and makes getLoginType report a code type. False takes
     * the password path.
     */
    public boolean codeMode = true;
    /**
     * Filled from each captcha response and cleared after a code is sent. An empty ticket makes
     * requestSms fetch a captcha before it can send anything.
     */
    public String captchaTicket;
    /**
     * Sent in place of user input whenever the captcha field is hidden. It is set to null when the
     * server answers a captcha request with 400407.
     */
    public String captchaCode = "";
    /**
     * Caps automatic captcha fetches started by requestSms when no ticket is held. A successful
     * captcha response sets it back to zero.
     */
    public int captchaRetryCount = 0;
    public boolean waiting;
    /**
     * Raised on every requestSms call, even ones stopped by a missing network, so it can exceed
     * the number of codes actually sent.
     */
    public int smsCount = 0; // 验证码请求次数统计
    /**
     * Passed as the first value of every trackLoginStart call.
     */
    public int loginAttempts = 0; // 图形验证码请求次数
    /**
     * Raised only when a request for an email code is actually built. smsCount minus this value is
     * reported as the phone count.
     */
    public int emailCount = 0; // 邮件发送次数统计
    /**
     * Overwritten at each tracked login start. Callbacks subtract it from the current time to
     * report request duration, so a newer request changes the duration an older one reports.
     */
    public long requestStartTime; // 请求开始时间
    /**
     * Each start method cancels both timers before starting a new one, so at most one countdown
     * runs at a time.
     */
    public CountdownController pwdLimitTimer;
    public CountdownController captchaLimitTimer;

    /**
     * Client used for captcha images and verification-code sends.
     */
    public final VerificationCodeApi loginClient = new VerificationCodeApi("LOGIN");
    /**
     * Client used for the login requests and the third-party token request.
     */
    public final AccountApi apiClient = new AccountApi(1);
    /**
     * Computed from the package signatures on the first requestSms call and then reused. If no
     * signature hashes, it stays empty and is sent that way.
     */
    public String googleHashCode; // 获取验证码请求中的应用签名哈希
    public boolean fresh;
    public AccountServerConfig loginConfig;

    //保存登录状态
    public static void saveLoginState(LoginPresenter presenter, LoginRes data, int lt, String ac, int ct) {
        // Tokens go to the account store first, then the preferences get the last request as JSON
        // with keys lt, ac and ct. A password login as "86-5550100" writes lt 0, ac "86-5550100",
        // ct 1. A code login writes ct 0. Third-party login writes its type value as lt, an empty
        // ac and ct 0.
        AccountStore.Holder.INSTANCE.saveConfig(presenter.getActivity(), data.token.accessToken, data.token.refreshToken);
        PrefsEditor e = Prefs.get(presenter.getActivity());
        String lastReq = "";
        // If JSON building throws, the empty string is still stored under "last_login_req".
        try {
            lastReq = new JSONObject().put("lt", lt).put("ac", ac).put("ct", ct).toString();
        } catch (Exception ex) {
            // ignore
        }
        // Each put is preceded by beginEdit, and all of them share the single applyEdit at the end
        // of the method.
        e.beginEdit();
        e.editor.putString("last_login_req", lastReq);
        e.beginEdit();
        e.editor.putBoolean("is_logged_in", true);
        long refreshTime = System.currentTimeMillis();
        e.beginEdit();
        e.editor.putLong("key_refresh_time", refreshTime);

        // Country code and name are stored only when lt is 0 and the view's account type is 3, the
        // phone type used throughout this class.
        if (lt == 0 && presenter.view.getAccountType() == 3) {
            String countryCode = presenter.getCountryCode();
            e.beginEdit();
            e.editor.putString("country_code", countryCode);
            String countryName = presenter.countryName;
            e.beginEdit();
            e.editor.putString("country_name", countryName);
        }
        e.applyEdit();
    }

    /**
     * Returns the cached code, resolving it from countryData only when empty. Without countryData
     * it returns the empty or null value unchanged.
     */
    public final String getCountryCode() {
        if (TextUtils.isEmpty(countryCode)) {
            if (countryData != null && countryData.countries != null) {
                countryCode = CountryData.getCountryCode(view.getContext(), countryData.countries);
                countryName = Prefs.get(getActivity()).preferences.getString("country_name", "");
            }
        }
        return countryCode;
    }

    /**
     * Same lazy resolution as getCountryCode but leaves countryName alone. A code of "86" returns
     * "+86", and an empty or null code is returned as is, with no "+".
     */
    public final String getCountryCodeWithPlus() {
        if (TextUtils.isEmpty(countryCode)) {
            if (countryData != null && countryData.countries != null) {
                countryCode = CountryData.getCountryCode(view.getContext(), countryData.countries);
            }
        }
        return TextUtils.isEmpty(countryCode) ? countryCode : new StringBuilder("+").append(countryCode).toString();
    }

    /**
     * Posts a third-party token to the account server and, on success, saves the login and
     * notifies the view. It shows the loading dialog itself and records tracking start and end
     * around the request.
     */
    public final void thirdPartyLogin(final int thirdValue, final String token) {
        if (!isViewAttached()) return;
        final LoginActivity activity = getActivity();
        getActivity().showLoadingDialog(activity.getString(R.string.xn_loading_verify_account));

        final ThirdLoginReq req = new ThirdLoginReq();
        req.setToken(token);
        // Values 1, 7 and 8 map to their labels. Any other value, including 0, gets the final
        // default label, which is used only for tracking.
        final String thirdType = thirdValue == 1 ? "FB" : 7 == thirdValue ? "LN" : 8 == thirdValue ? "VK" : "Google";
        // 埋点：三方登录发送
        requestStartTime = System.currentTimeMillis();
        // The third argument is emailCount and the second is the rest of smsCount. For example, 5
        // code requests of which 2 were emails reports 3 and 2.
        PalmTracker.getInstance(getActivity()).trackLoginStart(loginAttempts, smsCount - emailCount, emailCount, thirdType);
        try {
            // onReady calls thirdPartyLogin again, which shows the dialog and records a new start
            // time before resending.
            AccountApiCallback<LoginRes> callback = new AccountApiCallback<LoginRes>(activity, LoginRes.class) {

                @Override
                public void onReady() {
                    if (!isViewAttached()) return;
                    thirdPartyLogin(thirdValue, token);
                }

                @Override
                public void showError(BaseData error, String message) {
                    if (!isViewAttached()) return;
                    super.showError(error, message);
                    // 埋点：三方登录API结束(失败)
                    PalmTracker.getInstance(getActivity()).trackLoginEnd(thirdType, System.currentTimeMillis() - requestStartTime, 0, String.valueOf(error.code));
                }

                @Override
                public void onData(String tag, LoginRes data) {
                    if (!isViewAttached()) return;
                    // 埋点：三方登录API结束(成功)
                    PalmTracker.getInstance(getActivity()).trackLoginEnd(thirdType, System.currentTimeMillis() - requestStartTime, 1, "");
                    getActivity().dismissLoadingDialog();
                    // A response without an account is treated like a failure: the user sees the
                    // network toast and nothing is saved.
                    if (null != data && null != data.account) {
                        saveLoginState(LoginPresenter.this, data, thirdValue, "", 0);
                        view.onAccountInfo(data.account);
                        view.onLoginSuccess(data);
                    } else {
                        getActivity().showToast(activity.getString(R.string.xn_net_unavailable));
                    }
                }
            };
            NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
            // Without a network the loading dialog is closed and the no-network dialog shown. No
            // tracking end is recorded on this path.
            if (NetworkDialogHelper.isNetworkAvailable(activity)) {
                NetworkProxy.postAsync(activity, app.utils.AppUtils.buildAccountUrl("/app/third-accessor/login"), req, callback);
            } else {
                activity.dismissLoadingDialog();
                dialogHelper.showNoNetworkDialog(activity);
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            if (!isViewAttached()) return;
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * Asks the server for a token tied to this app's package name, signature MD5, device id and
     * current time in milliseconds. The token is then handed to the view to open the third-party
     * auth page.
     */
    public final void applyToken(final int loginValue) {
        if (!isViewAttached()) return;
        final LoginActivity activity = getActivity();
        getActivity().showLoadingDialog(activity.getString(R.string.xn_loading_verify_account));
        ApplyTokenReq applyTokenBody = new ApplyTokenReq();
        applyTokenBody.setPkgName(activity.getPackageName());
        applyTokenBody.setSign(AppUtils.getAppSignatureMd5(activity));
        applyTokenBody.setDeviceId(DeviceIdProvider.getDeviceId(activity));
        applyTokenBody.setApplyTime(System.currentTimeMillis()); //毫秒应用时间
        try {
            apiClient.applyThirdAccessToken(activity, applyTokenBody, new AccountApiCallback<ApplyTokenRes>(activity, ApplyTokenRes.class) {
                @Override
                public void onReady() {
                    if (!isViewAttached()) return;
                    applyToken(loginValue);
                }

                @Override
                public void showError(BaseData error, String message) {
                    if (!isViewAttached()) return;
                    super.showError(error, message);
                }

                @Override
                public void onData(String tag, ApplyTokenRes data) {
                    if (!isViewAttached()) return;
                    getActivity().dismissLoadingDialog();

                    if (null != data) {
                        // loginValue is passed through unchanged, so the view receives the same
                        // value this method was called with.
                        String authToken = data.getToken();
                        //去三方登录
                        view.openAuthPage(loginValue, authToken);
                    } else {
                        getActivity().showToast(activity.getString(R.string.xn_net_unavailable));
                    }
                }
            });
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            if (!isViewAttached()) return;
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * Uploads the signature public key, its fingerprint and the device id. On success the key is
     * marked uploaded, and a "login" tag resumes login(), which then skips the upload branch.
     */
    public final void applyKey(final String tag) {
        if (!isViewAttached()) return;
        ApplyKeyReq req = new ApplyKeyReq();
        AccountStore keyStore = AccountStore.Holder.INSTANCE;
        req.publicKey1061 = keyStore.getSignatureKeyBase64(getActivity());
        req.keyId = keyStore.getKeyFingerprint(getActivity());
        final LoginActivity activity = getActivity();
        AccountApiCallback<BaseData> callback = new AccountApiCallback<BaseData>(getActivity(), BaseData.class, tag) {
            // onReady does nothing here, so unlike the other requests this one is not resent from
            // onReady.
            @Override
            public void onReady() {

            }

            @Override
            public void onData(String tag, BaseData data) {
                if (!isViewAttached()) return;
                AccountStore.Holder.INSTANCE.markKeyUploaded(getActivity());

                if ("login".equals(tag)) {
                    login();
                }
            }
        };
        // The device id is set after the callback is built but before the request is posted.
        req.deviceId = DeviceIdProvider.getDeviceId(activity);
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.postAsync(activity, app.utils.AppUtils.buildAccountUrl("/sdk/config/apply-key"), req, callback);
        } else {
            // Dismisses the loading dialog even though applyKey never shows one, which also clears
            // any dialog left by a caller.
            activity.dismissLoadingDialog();
            dialogHelper.showNoNetworkDialog(activity);
        }
    }

    /**
     * type is "seltaLio" only for the "tech.palm.id" package, and "sdk" for every other package.
     */
    public final void fetchPolicy(final String tag) {
        if (!isViewAttached()) return;
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        final LoginActivity activity = getActivity();
        // In the language string every "+" is replaced by "-" before it is sent as the "language"
        // parameter.
        String language = ByteUtil.getLanguage(getActivity());
        String type = "sdk";
        //如果是包名是palmId的直接填palmId否则填sdk
        if (TextUtils.equals(getActivity().getPackageName(), "tech.palm.id")) {
            type = "seltaLio";
        }
        // The tag is handed to the callback and returned with the policy data, so the view knows
        // which policy page was asked for.
        AccountApiCallback<PolicyRes> callback = new AccountApiCallback<PolicyRes>(getActivity(), PolicyRes.class, tag) {
            @Override
            public void onReady() {
                if (!isViewAttached()) return;
                fetchPolicy(tag);
            }

            @Override
            public void onData(String tag, PolicyRes data) {
                if (!isViewAttached()) return;
                getActivity().dismissLoadingDialog();
                view.openPolicyPage(data, tag);
            }
        };
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("language", language.replaceAll("\\+", "-"));
        params.put("brand", SeltaLioBrand.getBrandName());
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(activity)) {
            NetworkProxy.getAsync(activity, app.utils.AppUtils.buildAccountUrl("/app/policy/get"), params, callback);
        } else {
            // Each no-network step is guarded by a type check on the activity before it runs.
            if (activity instanceof ThemedActivity) {
                activity.dismissLoadingDialog();
            }
            if (activity instanceof Activity) {
                dialogHelper.showNoNetworkDialog(activity);
            }
        }
    }

    /**
     * value is an absolute end time in epoch milliseconds. An end time 90000 ms from now gives a
     * 90-second countdown. An end time already past does nothing and leaves any running timer
     * alone.
     */
    public final void startPwdLimit(long value) {
        long span = value - System.currentTimeMillis();
        if (span > 0) {
            if (null != pwdLimitTimer) {
                pwdLimitTimer.cancel();
            }
            if (null != captchaLimitTimer) {
                captchaLimitTimer.cancel();
            }
            // Each tick reports the remaining time with a true flag. When the countdown ends, the
            // view gets 0 with false.
            CountdownController timer = new CountdownController(new CountdownController.CountdownListener() {
                @Override
                public void onTick(long tick) {
                    if (!isViewAttached()) return;
                    view.onLimitChanged(tick, true);
                }

                @Override
                public void onFinish() {
                    if (!isViewAttached()) return;
                    view.onLimitChanged(0, false);
                }
            });
            pwdLimitTimer = timer;
            timer.durationMillis = span;
            timer.start();
        }
    }

    /**
     * Same scheme as startPwdLimit, but the timer is kept in captchaLimitTimer, which
     * isCaptchaLimited reads, and the ticks go to onPasswordLimit.
     */
    public final void startCaptchaLimit(long value) {
        long span = value - System.currentTimeMillis();
        if (span > 0) {
            if (null != pwdLimitTimer) {
                pwdLimitTimer.cancel();
            }
            if (null != captchaLimitTimer) {
                captchaLimitTimer.cancel();
            }
            CountdownController timer = new CountdownController(new CountdownController.CountdownListener() {
                @Override
                public void onTick(long tick) {
                    if (!isViewAttached()) return;
                    view.onPasswordLimit(tick, true);
                }

                @Override
                public void onFinish() {
                    if (!isViewAttached()) return;
                    view.onPasswordLimit(0, false);
                }
            });
            captchaLimitTimer = timer;
            timer.durationMillis = span;
            timer.start();
        }
    }

    /**
     * Returns false without reading any state.
     */
    public final boolean isFeatureEnabled() {
        return false;
    }

    /**
     * Entry point of the login button. If the signature key was never uploaded and a network is
     * present, it uploads first and resumes from applyKey's callback. Otherwise it goes straight
     * to code or password login.
     */
    public final void login() {
        if (!isViewAttached()) return;
        // 密钥未上传且网络可用时先上传密钥
        if (!AccountStore.Holder.INSTANCE.isKeyUploaded(getActivity())) {
            // This check reads the connectivity service directly and accepts Wi-Fi, cellular, VPN
            // or Ethernet transports. Any exception leaves networkConnected false, so login goes
            // on without uploading the key.
            Context context = getActivity();
            boolean networkConnected = false;
            if (context != null) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connectivityManager != null) {
                    try {
                        Network activeNetwork = connectivityManager.getActiveNetwork();
                        if (activeNetwork != null) {
                            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                            if (capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                                networkConnected = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returning here means login continues only if the key upload succeeds. If the upload
            // fails, no login request is sent.
            if (networkConnected) {
                applyKey("login");
                return;
            }
        }

        // Code login does its own network check, tracking and dialog, so it is delegated before
        // the password steps below.
        if (codeMode) {
            loginByCode();
            return;
        }

        if (!isViewAttached()) return;
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (!NetworkDialogHelper.isNetworkAvailable(getActivity())) {
            dialogHelper.showNoNetworkDialog(getActivity());
            return;
        }
        // The start time, tracking start and loading dialog are set here because loginByPassword
        // does none of them itself.
        requestStartTime = System.currentTimeMillis();
        PalmTracker.getInstance(getActivity()).trackLoginStart(loginAttempts, smsCount - emailCount, emailCount, getLoginType());
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading_verify_account));
        loginByPassword();
    }

    /**
     * 验证码登录账号信息
     */
    public final void loginByCode() {
        if (!isViewAttached()) return;
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (!NetworkDialogHelper.isNetworkAvailable(getActivity())) {
            dialogHelper.showNoNetworkDialog(getActivity());
            //sdk埋点：网络连接失败提示
            PalmTracker.getInstance(getActivity()).sendEvent(null, "network_invalid_show");
            return;
        }
        //sdk埋点：登录按钮点击
        requestStartTime = System.currentTimeMillis();
        PalmTracker.getInstance(getActivity()).trackLoginStart(loginAttempts, smsCount - emailCount, emailCount, getLoginType());
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading_verify_account));

        // For phone accounts the country code and number are joined with "-", for example "86" and
        // "5550100" give "86-5550100". Every other account type, usernames included, is sent in
        // the email field.
        LoginByCodeReq req = new LoginByCodeReq();
        req.setExtraInfo(1);
        // SDK登录信息
        final String account;
        if (view.getAccountType() == 3) {
            account = getCountryCode() + "-" + view.getAccount();
            req.setPhone(account);
        } else {
            account = view.getAccount();
            req.setEmail(account);
        }
        req.setVerificationCode(view.getSmsCode());
        try {
            Log.d("com.palm.id.log", "loginByVerificationCode");
            apiClient.loginByCode(getActivity(), req,
                    new AccountApiCallback<LoginRes>(getActivity(), LoginRes.class) {
                        @Override
                        public void onReady() {
                            if (!isViewAttached()) return;
                            loginByCode();
                        }

                        @Override
                        public void showError(BaseData error, String message) {
                            if (!isViewAttached()) return;
                            PalmTracker.getInstance(getActivity()).trackLoginEnd(getLoginType(), System.currentTimeMillis() - requestStartTime, 0, String.valueOf(error.code));
                            getActivity().dismissLoadingDialog();
                            // Every failure asks for a fresh captcha before the error code is
                            // mapped.
                            requestCaptcha(null);
                            // 400100 marks the entered code wrong, and 400410 also shows code
                            // help. Other codes fall back to the base error handling.
                            switch (error.code) {
                                case 400100:
                                    view.showSmsCodeError();
                                    break;
                                case 400410:
                                    view.showSmsCodeError();
                                    view.showCodeHelp();
                                    break;
                                default:
                                    super.showError(error, message);
                                    break;
                            }
                        }

                        @Override
                        public void onData(String tag, LoginRes data) {
                            if (!isViewAttached()) return;

                            getActivity().dismissLoadingDialog();
                            PalmTracker.getInstance(getActivity()).trackLoginEnd(getLoginType(), System.currentTimeMillis() - requestStartTime, 1, "");
                            if (null != data && null != data.account) {
                                // lt 0 and ct 0 record a code login. The password path stores ct
                                // 1.
                                saveLoginState(LoginPresenter.this, data, 0, account, 0);
                                view.onAccountInfo(data.account);
                                view.onLoginSuccess(data);
                            } else {
                                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
                            }
                        }


                    });
        } catch (Exception e) {
            // A request that throws while being built only closes the loading dialog, with no
            // toast.
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            getActivity().dismissLoadingDialog();
        }
    }

    /**
     * Fetches a captcha image and ticket. loginAttempts counts every call, including resends from
     * onReady. The tag picks what happens after a successful fetch.
     */
    public final void requestCaptcha(final String tag) {
        if (!isViewAttached()) return;
        loginAttempts++;

        loginClient.acquireCaptcha(getActivity(), new AccountApiCallback<CaptchaRes>(getActivity(), CaptchaRes.class, tag) {
            @Override
            public void onReady() {
                if (!isViewAttached()) return;
                requestCaptcha(tag);
            }

            @Override
            public void showError(BaseData error, String message) {
                if (!isViewAttached()) return;
                getActivity().dismissLoadingDialog();

                // 400407 means captcha requests are locked. The end time is saved under
                // "key_captcha_limit_login" and a countdown started. Every error path then clears
                // the captcha image.
                if (error.code == 400407) {
                    captchaCode = null;
                    if (null != error.errorExtend) {
                        ///保存封登录时间
                        PrefsEditor editor = Prefs.get(getActivity());
                        long endTime = error.errorExtend.getEndTime();
                        editor.beginEdit();
                        editor.editor.putLong("key_captcha_limit_login", endTime);
                        editor.applyEdit();
                        startCaptchaLimit(error.errorExtend.getEndTime());
                    }
                } else {
                    super.showError(error, message);
                }
                view.resetCaptchaImage();
            }

            @Override
            public void onData(String tm, CaptchaRes data) {
                if (!isViewAttached()) return;
                getActivity().dismissLoadingDialog();

                if (null != data) {
                    captchaTicket = data.getCaptchaTicket();
                    captchaCode = data.getCaptchaCode();

                    // Only requestSms passes "getCode". After it gets a ticket, requestSms runs
                    // again while code mode is on, and this time it finds a ticket and sends the
                    // code.
                    if ("getCode".equals(tm) && codeMode) {
                        requestSms();
                    }
                    // The image is decoded from Base64 for the view. The retry counter is reset,
                    // so a later missing ticket allows fresh automatic fetches.
                    view.onCaptchaImage(Base64BitmapUtils.decodeBase64Bitmap(data.getCaptchaBase64()), data.getCaptchaCode());
                    captchaRetryCount = 0;
                }
            }
        });
    }

    /**
     * There is no isViewAttached() check here. Callers check it before calling.
     */
    public final void loginByPassword() {
        try {
            LoginCaptchaReq req = new LoginCaptchaReq();

            // When the captcha field is visible, the typed text is sent with captchaV2 "1".
            // Otherwise the cached captchaCode from the last captcha response is sent.
            if (view.isCaptchaVisible()) {
                req.captchaCode = view.getCaptchaText();
                req.captchaV2 = "1";
            } else {
                req.captchaCode = captchaCode;
            }
            req.captchaTicket = captchaTicket;
            req.extraInfo = 1;
            final String account;
            // Account type 3 fills phone, type 2 fills email, and any other type is sent as a
            // username.
            if (view.getAccountType() == 3) {
                account = getCountryCode() + "-" + view.getAccount();
                req.phone = account;
            } else {
                if (view.getAccountType() == 2) {
                    account = view.getAccount();
                    req.email = account;
                } else {
                    account = view.getAccount();
                    req.username = account;
                }
            }

            // The password is sent only after RSA encryption. If building the request throws, the
            // catch below shows the network toast.
            String securePwd = RsaSignature.encryptWithPublicKey(view.getPassword());
            req.password = securePwd;
            Log.d("com.palm.id.log", "loginByPwdWithCaptcha");
            apiClient.loginByPasswordCaptcha(getActivity(), req, new AccountApiCallback<LoginRes>(getActivity(), LoginRes.class) {
                @Override
                public void onReady() {
                    if (!isViewAttached()) return;
                    loginByPassword();
                }

                @Override
                public void showError(final BaseData error, final String message) {
                    if (!isViewAttached()) return;
                    PalmTracker.getInstance(getActivity()).trackLoginEnd(getLoginType(), System.currentTimeMillis() - requestStartTime, 0, String.valueOf(error.code));
                    getActivity().dismissLoadingDialog();
                    // needCaptcha shows the captcha field and fetches a new image. This is
                    // separate from the error-code switch below, so both can apply to one error.
                    if (null != error.errorExtend && error.errorExtend.needCaptcha) {
                        view.showCaptchaInput();
                        requestCaptcha(null);
                    }

                    // 400100 means wrong captcha, 400000 and 400003 wrong password, and 400002 a
                    // frozen account with its end time.
                    switch (error.code) {
                        case 400100:
                            view.showCaptchaError();
                            break;
                        case 400000:
                        case 400003:
                            view.showPasswordError();

                            break;
                        case 400002:
                            if (null != error.errorExtend) {
                                view.showFrozenTips(error.errorExtend.getEndTime());
                            }
                            break;
                        // 400411 locks password login. The end time is saved under
                        // "key_login_pwd_limit" and a countdown started, so the lock can be
                        // restored later.
                        case 400411:
                            if (null != error.errorExtend) {
                                ///保存封登录时间
                                PrefsEditor editor = Prefs.get(getActivity());
                                long endTime = error.errorExtend.getEndTime();
                                editor.beginEdit();
                                editor.editor.putLong("key_login_pwd_limit", endTime);
                                editor.applyEdit();
                                startPwdLimit(error.errorExtend.getEndTime());
                            }
                            break;
                        default:
                            super.showError(error, message);
                            break;
                    }
                }

                @Override
                public void onData(String tag, LoginRes data) {
                    if (!isViewAttached()) return;
                    PalmTracker.getInstance(getActivity()).trackLoginEnd(getLoginType(), System.currentTimeMillis() - requestStartTime, 1, "");
                    getActivity().dismissLoadingDialog();
                    if (null != data && null != data.account) {
                        // ct 1 records a password login.
                        saveLoginState(LoginPresenter.this, data, 0, account, 1);
                        view.onAccountInfo(data.account);
                        view.onLoginSuccess(data);
                    } else {
                        getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
                    }
                }
            });
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            if (!isViewAttached()) return;
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * In code mode a phone account gives "PV" and any other type "EV". In password mode phone,
     * email and other types give "PP", "EP" and "IP".
     */
    public final String getLoginType() {
        String loginType = null;
        boolean isCodeMode = codeMode;
        boolean isPhone = view.getAccountType() == 3;
        boolean isEmail = view.getAccountType() == 2;

        if (isCodeMode) {
            loginType = isPhone ? "PV" : "EV";
        } else {
            if (isPhone) {
                loginType = "PP";
            } else {
                if (isEmail) {
                    loginType = "EP";
                } else {
                    loginType = "IP";
                }
            }
        }

        return loginType;
    }


    /**
     * Requires the view's context to be a LoginActivity, because the cast throws for any other
     * context type.
     */
    public final LoginActivity getActivity() {
        return (LoginActivity) view.getContext();
    }

    /**
     * True only while the captcha countdown's running flag is set. The password lockout timer is
     * not checked.
     */
    public final boolean isCaptchaLimited() {
        return captchaLimitTimer != null && captchaLimitTimer.running;
    }

    /**
     * 获取短信或邮箱验证码
     */
    public final void requestSms() {
        // Sends a verification code to the phone or email in the view. If no captcha ticket is
        // held, it first fetches one, and the captcha callback calls this method again.
        if (!isViewAttached()) return;
        // 1 for phone accounts (type 3), 0 otherwise. The value chooses the request field and the
        // tracking label.
        int huaweiPolicy = view.getAccountType() == 3 ? 1 : 0;
        smsCount++;
        PalmTracker tracker = PalmTracker.getInstance(getActivity());
        String loginType = huaweiPolicy != 0 ? "Phone" : "Mail";
        int count = smsCount;
        Bundle bundle = new Bundle();
        bundle.putString("login_type", loginType);
        bundle.putInt("sms_cnt", count);
        // The click is counted and tracked before the network check, so offline clicks are counted
        // too.
        tracker.sendEvent(bundle, "get_sms_cl");
        NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (!NetworkDialogHelper.isNetworkAvailable(getActivity())) {
            dialogHelper.showNoNetworkDialog(getActivity());
            return;
        }

        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));

        // Without a ticket a captcha is fetched with the "getCode" tag. The check is <= 3, so
        // counts 0 through 3 pass, up to four automatic fetches. At 4 the dialog closes and no
        // code is requested.
        if (TextUtils.isEmpty(captchaTicket)) {
            if (captchaRetryCount <= 3) {
                captchaRetryCount++;
                requestCaptcha("getCode");
            } else {
                getActivity().dismissLoadingDialog();
            }
            return;
        }

        AcquireCodeReq req = new AcquireCodeReq();
        if (view.isCaptchaVisible()) {
            req.setCaptchaCode(view.getCaptchaText());
            req.setCaptchaV2("1");
        } else {
            req.setCaptchaCode(captchaCode);
        }
        req.setCaptchaTicket(captchaTicket);
        // Phone requests use the same "-" joined form as login, so a code sent and a later login
        // match.
        if (huaweiPolicy != 0) {
            req.setPhone(getCountryCode() + "-" + view.getAccount());
        } else {
            req.setEmail(view.getAccount());
            emailCount++;
        }

        // The hash is computed once per presenter and then reused for later sends.
        if (TextUtils.isEmpty(googleHashCode)) {
            Context mContext = getActivity().getApplicationContext();
            List<String> appCodes = new ArrayList<>();

            try {
                // Get all package signatures for the current package
                String packageName = mContext.getPackageName();
                // Each package signature is hashed with the package name, and the first non-null
                // hash is kept. An exception leaves the list empty, so the field stays empty.
                PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES);
                Signature[] signatures = packageInfo.signatures;

                // For each signature create a compatible hash
                for (Signature signature : signatures) {
                    String hash = AppSignatureHasher.hash(packageName, signature.toCharsString());
                    if (hash != null) {
                        appCodes.add(String.format("%s", hash));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (appCodes.size() > 0) {
                googleHashCode = appCodes.get(0);
            }
        }
        req.setGoogleHashCode(googleHashCode);

        loginClient.acquireCode(getActivity(), req, new AccountApiCallback<AcquireCodeRes>(getActivity(), AcquireCodeRes.class) {
            @Override
            public void onReady() {
                if (!isViewAttached()) return;
                requestSms();
            }

            @Override
            public void onData(String data, AcquireCodeRes resp) {
                if (!isViewAttached()) return;
                getActivity().dismissLoadingDialog();
                // The ticket is used once: clearing it makes the next send fetch a new captcha.
                captchaTicket = null;

                final int lt = view.getAccountType() == 3 ? 1 : 0;
                PalmTracker sentTracker = PalmTracker.getInstance(getActivity());
                Bundle sentBundle = new Bundle();
                sentBundle.putString("login_type", lt != 0 ? "Phone" : "Mail");
                sentTracker.sendEvent(sentBundle, "sms_sent_show");
                PalmTracker.getInstance(getActivity()).trackSmsResult(1, smsCount, "", lt == 0 ? "Mail" : "Phone");
                view.onSmsSent();
            }

            @Override
            public void showError(BaseData error, String message) {
                if (!isViewAttached()) return;
                final int lt = view.getAccountType() == 3 ? 1 : 0;
                PalmTracker.getInstance(getActivity()).trackSmsResult(0, smsCount, String.valueOf(error.code), lt != 0 ? "Phone" : "Mail");
                getActivity().dismissLoadingDialog();
                // Every failure fetches a new captcha before the error code is mapped, so the next
                // attempt has a fresh ticket.
                requestCaptcha(null);

                // 400100 means the picture captcha was wrong. 400408 and 400409 send the same
                // tracking event but open the daily and monthly limit dialogs.
                switch (error.code) {
                    case 400100:
                        PalmTracker.getInstance(getActivity()).sendEvent(null, "pic_verify_wrong_show");
                        view.showCodeCaptchaError();
                        break;

                    case 400408:
                        //sdk埋点： 当日验证码超发
                        AppHelpers.sendEventBundle(PalmTracker.getInstance(getActivity()), "login_type", lt == 0 ? "Mail" : "Phone", "sms_exceed_show");
                        view.showDayLimitDialog();
                        break;

                    case 400409:
                        //sdk埋点： 验证码超发
                        AppHelpers.sendEventBundle(PalmTracker.getInstance(getActivity()), "login_type", lt == 0 ? "Mail" : "Phone", "sms_exceed_show");
                        view.showMonthLimitDialog();
                        break;

                    default:

                        super.showError(error, message);
                        break;
                }
            }
        });
    }

}
