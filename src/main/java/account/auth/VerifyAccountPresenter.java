/*
 * Runs a captcha-protected check of an existing account, which may be a phone number or an email
 * address; getAccountType() value 3 marks a phone account. requestCaptcha stores captchaTicket,
 * and requestVerificationCode sends it with the captcha answer and keeps the returned ticket in
 * memory only. verifyCode then sends that ticket with the typed code, so the three calls run in
 * that order. A captcha rate-limit error saves its end time and starts a CountdownController that
 * reports the remaining time to the view. Each network and countdown callback checks
 * isViewAttached before touching the view, and each onReady repeats its own request.
 */
package account.auth;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;
import com.transsion.xuanniao.account.model.data.VerifyCodeRes;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

import account.request.VerificationCodeApi;
import app.account.widget.CountdownController;
import app.device.AppSignatureHasher;
import app.device.Base64BitmapUtils;
import api.AccountApiCallback;
import prefs.Prefs;
import prefs.PrefsEditor;

import java.util.ArrayList;

public final class VerifyAccountPresenter extends BasePresenter<CaptchaVerifyView> {

    /**
     * Tagged "VERIFY"; the captcha, code and verification requests all share this instance.
     */
    public final VerificationCodeApi requestManager = new VerificationCodeApi("VERIFY");
    /**
     * Holds at most one running countdown; startCountDown cancels the old one before replacing it.
     */
    public CountdownController countDownTimer;
    /**
     * captchaTicket ties the current captcha image to the next code request. ticket is set only by
     * a successful code request and is sent by verifyCode.
     */
    public String captchaTicket, ticket;
    /**
     * Cached app signature hash sent with the phone verification code request
     */
    public String googleHashCode;
    /**
     * acquire captcha image
     */
    public void requestCaptcha() {
        // Every outcome closes the loading dialog; success replaces captchaTicket and shows the
        // decoded image.
        requestManager.acquireCaptcha(getActivity(),
                new AccountApiCallback<CaptchaRes>(getActivity(), CaptchaRes.class) {
                    @Override
                    public void showError(BaseData baseData, String s) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getActivity().dismissLoadingDialog();
                        if (baseData.code == 400407) {// 请求次数受限，开始倒计时
                            // Without errorExtend there is no end time, so no countdown starts,
                            // though the image is still reset below.
                            if (baseData.errorExtend != null ) {
                                PrefsEditor prefs = Prefs.get(getActivity());
                                long endTime = baseData.errorExtend.getEndTime();
                                prefs.beginEdit();
                                // The key differs from the reset-password presenter's, so each
                                // flow keeps its own limit end time.
                                prefs.editor.putLong("key_captcha_limit_verify", endTime);
                                prefs.applyEdit();
                                startCountDown(baseData.errorExtend.getEndTime());
                            }
                        } else {
                            super.showError(baseData, s);
                        }
                        // Runs for every error branch, including the rate-limit one.
                        view.resetCaptchaImage();
                    }

                    @Override
                    public void onReady() {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Repeats the captcha request while the view is still attached.
                        requestCaptcha();
                    }

                    @Override
                    public void onData(String url, CaptchaRes captcha) {
                        if (isViewAttached()) {
                            getActivity().dismissLoadingDialog();
                            captchaTicket = captcha.getCaptchaTicket();
                            view.setCaptchaBitmap(Base64BitmapUtils.decodeBase64Bitmap(captcha.getCaptchaBase64()));
                        }
                    }
                }
        );
    }

    /**
     * 电话号码或邮箱获取验证码
     */
    public void requestVerificationCode() {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        final AcquireCodeReq req = new AcquireCodeReq();
        // The captcha answer and captchaTicket go with both phone and email requests.
        req.setCaptchaCode(view.getCaptchaText());
        req.setCaptchaTicket(captchaTicket);
        // Only type 3 sends a phone number and the signature hash; any other type is sent as an
        // email with no hash.
        if (view.getAccountType() == 3) {// phone account
            // Country code, hyphen, number; for example "91" and "12345" give "91-12345".
            req.setPhone(getCountryCode() + "-" + view.getAccountText());
            // Computed once and cached; if the lookup fails or yields no hash, the field stays
            // empty and the lookup repeats on the next phone request.
            if (TextUtils.isEmpty(googleHashCode)) {
                Context context = getActivity().getApplicationContext();
                ArrayList<String> appCodes = new ArrayList<>();
                try {
                    // Get all package signatures for the current package
                    String packageName = context.getPackageName();
                    PackageManager packageManager = context.getPackageManager();
                    Signature[] signatures = packageManager.getPackageInfo(packageName,
                            PackageManager.GET_SIGNATURES).signatures;

                    // For each signature create a compatible hash
                    for (Signature signature : signatures) {
                        String hash = AppSignatureHasher.hash(packageName,
                                signature.toCharsString());
                        if (hash != null) {
                            appCodes.add(String.format("%s", hash));
                        }
                    }
                } catch (Exception e) {
                    // A failed lookup is only logged, and the request still goes out.
                    e.printStackTrace();
                }

                // Only the first hash is used when there are several signatures.
                if (appCodes.size() > 0) {
                    googleHashCode = appCodes.get(0);
                }
            }
            req.setGoogleHashCode(googleHashCode);
        } else {
            req.setEmail(view.getAccountText());
        }
        requestManager.acquireCode(getActivity(), req,
                new AccountApiCallback<AcquireCodeRes>(getActivity(), AcquireCodeRes.class) {
                    @Override
                    public void showError(BaseData baseData, String s) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getActivity().dismissLoadingDialog();
                        // Day and month limits show a dialog and keep the current captcha; every
                        // other error ends with a fresh captcha.
                        if (baseData.code == 400408) {
                            view.showLimitDayDialog();
                        } else if (baseData.code == 400409) {// 验证码月度限制
                            view.showLimitMonthDialog();
                        } else {
                            if (baseData.code == 400100) {// 验证码错误
                                view.showCaptchaError();
                            } else if (baseData.code == 400000) {// 账号不存在(邮箱号，手机号)
                                // A missing account always shows the dialog here, with no check of
                                // the logged-in flag.
                                view.showAccountNotExist();
                            } else {
                                super.showError(baseData, s);
                            }
                            // A fresh captcha means a fresh captchaTicket for the next attempt.
                            requestCaptcha();
                        }
                    }

                    @Override
                    public void onData(String s, AcquireCodeRes codeRes) {
                        if (isViewAttached()) {
                            getActivity().dismissLoadingDialog();
                            view.onCodeSent();
                            // ticket lives only in this field; this class writes nothing to
                            // preferences, so a new presenter starts without one.
                            ticket = codeRes.getTicket();
                        }
                    }

                    @Override
                    public void onReady() {
                        if (!isViewAttached()) {
                            return;
                        }
                        requestVerificationCode();
                    }
                }
        );
    }

    /**
     * @param endTime 结束时间
     */
    public void startCountDown(long endTime) {
        long dur = endTime - System.currentTimeMillis();// 剩余時長

        // Example: an endTime 30000 ms ahead gives a 30-second countdown; an endTime already past
        // starts nothing and leaves any running timer alone.
        if (dur > 0) {
            // Cancelling first keeps two timers from calling updateFrequentLimit at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new CountdownController(
                    new CountdownController.CountdownListener() {
                        @Override
                        public void onTick(long l) {
                            if (!isViewAttached()) {
                                return;
                            }
                            view.updateFrequentLimit(l, true);
                        }

                        @Override
                        public void onFinish() {
                            if (!isViewAttached()) {
                                return;
                            }
                            // 0 and false clear the limit state on the view.
                            view.updateFrequentLimit(0, false);
                        }
                    });
            // The remaining time computed above becomes the timer's length before it starts.
            countDownTimer.durationMillis = dur;
            countDownTimer.start();
        }
    }

    /**
     * Dial code without the plus, resolved lazily by the getters below and then reused even if
     * countryData changes later.
     */
    public String countryCode;
    /**
     * Supplies the country list for resolving countryCode; null is passed to the lookup while it
     * is absent.
     */
    public CountryData countryData;

    public VerifyAccountActivity getActivity() {
        // The view's context must be a VerifyAccountActivity, or the cast throws
        // ClassCastException.
        return (VerifyAccountActivity) view.getContext();
    }

    /**
     * Adds a plus to a non-empty code, so "91" becomes "+91"; an empty or null code is returned
     * unchanged.
     */
    public String getFormattedCountryCode() {
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryData.getCountryCode(view.getContext(),
                    countryData != null ? countryData.countries : null);
        }

        return TextUtils.isEmpty(countryCode)
                ? countryCode
                : ("+" + countryCode);
    }

    public String getCountryCode() {
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = CountryData.getCountryCode(view.getContext(),
                    countryData != null ? countryData.countries : null);
        }

        return countryCode;
    }

    /**
     * Picks phone or email by account type, as requestVerificationCode does, and sends the ticket
     * that call stored; no saved ticket is consulted.
     */
    public void verifyCode() {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading_verify_account));
        final VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        if (view.getAccountType() == 3) {// phone account
            verifyCodeReq.setPhone(getCountryCode() + "-" + view.getAccountText());
        } else {
            verifyCodeReq.setEmail(view.getAccountText());
        }
        verifyCodeReq.setTicket(ticket);
        verifyCodeReq.setVerificationCode(view.getSmsCodeText());
        try {
            requestManager.verifyCode(getActivity(), verifyCodeReq,
                    new AccountApiCallback<VerifyCodeRes>(getActivity(), VerifyCodeRes.class) {
                        @Override
                        public void showError(BaseData baseData, String s) {
                            if (!isViewAttached()) {
                                return;
                            }
                            getActivity().dismissLoadingDialog();
                            // Only a wrong code gets a specific message; other errors take the
                            // default path.
                            if (baseData.code == 400100) {// 验证码错误
                                view.showSmsCodeError();
                            } else {
                                super.showError(baseData, s);
                            }
                        }

                        @Override
                        public void onData(String s, VerifyCodeRes verifyCodeRes) {
                            if (isViewAttached()) {
                                // On success the dialog is closed before the view finishes with
                                // its result.
                                getActivity().dismissLoadingDialog();
                                view.finishWithResult();
                            }
                        }

                        @Override
                        public void onReady() {
                            if (!isViewAttached()) {
                                return;
                            }
                            verifyCode();
                        }
                    }
            );
        } catch (Exception e) {
            // Catches only exceptions thrown while starting the request, then closes the dialog
            // and shows a network-unavailable toast.
            e.printStackTrace();
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }
}
