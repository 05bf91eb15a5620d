/*
 * Drives a phone check in a reset-password flow in three steps. It fetches a captcha image, sends
 * the captcha answer with the phone number to request an SMS code, then submits that code with the
 * returned ticket. captchaTicket links a captcha to the next code request and ticket links that
 * request to verifyCode, so the calls must run in that order. ticket is also saved under
 * "sms_ticket" and read back when the in-memory copy is empty. A captcha rate-limit error starts a
 * CountdownController that reports the remaining time to the view, and each network and countdown
 * callback checks isViewAttached before touching the view.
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
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

import account.request.VerificationCodeApi;
import app.account.widget.CountdownController;
import app.device.AppSignatureHasher;
import app.device.Base64BitmapUtils;
import api.AccountApiCallback;
import prefs.Prefs;
import prefs.PrefsEditor;

import java.util.ArrayList;

public final class ResetPasswordPresenter extends BasePresenter<EmailCodeView> {

    /**
     * Tagged "RESET_PASSWORD"; the captcha, code and verification requests in this class all go
     * through this one instance.
     */
    public final VerificationCodeApi requestManager = new VerificationCodeApi("RESET_PASSWORD");
    /**
     * Only one countdown is kept at a time; startCountDown cancels the previous one before
     * replacing it.
     */
    public CountdownController countDownTimer;
    /**
     * captchaTicket comes from the latest captcha response and goes with the next code request;
     * ticket comes from a successful code request and is what verifyCode sends.
     */
    public String captchaTicket, ticket, smsTicket;

    /**
     * Cached app signature hash sent with the sms code request
     */
    public String googleHashCode;

    /**
     * Refresh the captcha code
     */
    public void requestCaptcha() {
        // Every outcome closes the loading dialog. On success captchaTicket is replaced, so the
        // next code request carries the ticket of the image now shown.
        requestManager.acquireCaptcha(getActivity(),
                new AccountApiCallback<CaptchaRes>(getActivity(), CaptchaRes.class) {
                    @Override
                    public void showError(BaseData baseData, String s) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getActivity().dismissLoadingDialog();
                        if (baseData.code == 400407) {// 请求次数受限，开始倒计时
                            // Without errorExtend no end time is known, so no countdown starts,
                            // though the image is still reset below. The end time is stored under
                            // a reset-password key before the countdown begins.
                            if (baseData.errorExtend != null) {
                                PrefsEditor prefs = Prefs.get(getActivity());
                                long endTime = baseData.errorExtend.getEndTime();
                                prefs.beginEdit();
                                prefs.editor.putLong("key_captcha_limit_reset_pwd", endTime);
                                prefs.applyEdit();
                                startCountDown(baseData.errorExtend.getEndTime());
                            }
                        } else {
                            super.showError(baseData, s);
                        }
                        // Runs after both error branches, so the old image is cleared even when
                        // the rate-limit countdown starts.
                        view.resetCaptchaImage();
                    }

                    @Override
                    public void onReady() {
                        if (!isViewAttached()) return;
                        // onReady issues the same captcha request again, but only while the view
                        // is attached.
                        requestCaptcha();
                    }

                    @Override
                    public void onData(String url, CaptchaRes captcha) {
                        if (isViewAttached()) {
                            getActivity().dismissLoadingDialog();
                            captchaTicket = captcha.getCaptchaTicket();
                            view.showCaptchaImage(
                                    Base64BitmapUtils.decodeBase64Bitmap(captcha.getCaptchaBase64())
                            );
                        }
                    }
                }
        );
    }

    /**
     * @param endTime 结束时间
     */
    public void startCountDown(final long endTime) {
        long dur = endTime - System.currentTimeMillis();// 剩余時長

        // Example: an endTime 90000 ms after now gives a 90-second countdown; an endTime already
        // past starts nothing and leaves any running timer alone.
        if (dur > 0) {
            // Cancelling first keeps an old timer from calling updateCooldown alongside the new
            // one.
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
                            view.updateCooldown(l, true);
                        }

                        @Override
                        public void onFinish() {
                            if (!isViewAttached()) {
                                return;
                            }
                            // Passing 0 and false takes the view out of its cooldown state.
                            view.updateCooldown(0, false);
                        }
                    });
            // The remaining time computed above becomes the timer's length before it starts.
            countDownTimer.durationMillis = dur;
            countDownTimer.start();
        }
    }

    /**
     * Obtain the mobile phone verification code
     */
    public void requestSmsCode() {
        // The dialog stays up until a callback below dismisses it. onReady calls this method
        // again, which shows it once more.
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        final AcquireCodeReq req = new AcquireCodeReq();
        req.setCaptchaCode(view.getCaptcha());
        req.setCaptchaTicket(captchaTicket);
        // The phone is sent as country code, a hyphen, then the number; for example "91" and
        // "12345" become "91-12345". getCountryCode resolves and caches the code if needed.
        req.setPhone(getCountryCode() + "-" + view.getPhone());
        // The signature hash is worked out once and cached. If the lookup throws or yields no
        // hash, googleHashCode stays empty and the lookup repeats on the next call.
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
                // A failed package lookup is only logged; the request still goes out with whatever
                // googleHashCode holds.
                e.printStackTrace();
            }

            // Only the first hash is kept, even when the package has several signatures.
            if (appCodes.size() > 0) {
                googleHashCode = appCodes.get(0);
            }
        }
        req.setGoogleHashCode(googleHashCode);
        requestManager.acquireCode(getActivity(), req,
                new AccountApiCallback<AcquireCodeRes>(getActivity(), AcquireCodeRes.class) {
                    @Override
                    public void showError(BaseData baseData, String s) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getActivity().dismissLoadingDialog();
                        // Day-limit (400408) and month-limit errors show a dialog and keep the
                        // current captcha. Every other error ends by fetching a new captcha.
                        if (baseData.code == 400408) {
                            view.showDayLimitDialog();
                        } else if (baseData.code == 400409) {// 验证码月度限制
                            view.showMonthLimitDialog();
                        } else {
                            if (baseData.code == 400100) {// 验证码错误
                                view.showCaptchaError();
                            } else if (baseData.code == 400000) {// 账号不存在(邮箱号，手机号)
                                // For a missing account, a saved is_logged_in flag of true shows a
                                // dialog. Otherwise, including when no flag is saved, an inline
                                // notice is shown, which a later successful request hides again.
                                if (Prefs.get(getActivity()).preferences.getBoolean("is_logged_in", false)) {
                                    view.showAccountNotExist();
                                } else {
                                    view.setNotExistVisible(true);
                                }
                            } else {
                                super.showError(baseData, s);
                            }
                            // The new captcha also brings a new captchaTicket for the next
                            // attempt.
                            requestCaptcha();
                        }
                    }

                    @Override
                    public void onData(String s, AcquireCodeRes codeRes) {
                        if (isViewAttached()) {
                            getActivity().dismissLoadingDialog();
                            view.onCodeSent();
                            // ticket is kept both in this field and in preferences under
                            // "sms_ticket", so verifyCode can still find it when the field is
                            // empty.
                            ticket = codeRes.getTicket();
                            PrefsEditor prefs = Prefs.get(getActivity());
                            String smsTicketValue = ticket;
                            prefs.beginEdit();
                            prefs.editor.putString("sms_ticket", smsTicketValue);
                            prefs.applyEdit();
                            view.setNotExistVisible(false);
                        }
                    }

                    @Override
                    public void onReady() {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Same re-issue as the captcha callback: onReady repeats the whole code
                        // request while the view is attached.
                        requestSmsCode();
                    }
                }
        );
    }

    /**
     * Dial code without the leading plus, resolved lazily by the two getters below and reused
     * afterwards; once it is non-empty, newer countryData does not change it.
     */
    public String countryCode;
    // English name of the picked country, handed back to the picker as its selection.
    public String countryName;
    /**
     * Written by CountryCallback when country data arrives; its countries list feeds the
     * country-code lookup, and null is passed while it is still missing.
     */
    public CountryData countryData;

    public VerifyPhoneActivity getActivity() {
        // Casts the view's context, so that context must be a VerifyPhoneActivity or the cast
        // throws ClassCastException.
        return (VerifyPhoneActivity) view.getContext();
    }

    /**
     * Resolves the code the same way as getCountryCode and adds a plus when it is non-empty, so
     * "91" becomes "+91". An empty or null code is returned unchanged.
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
     * Verify sms code
     */
    public void verifyCode() {
        // The saved "sms_ticket" stands in for an empty field. If neither holds a ticket, the SMS
        // code error is shown and no request is sent.
        if (TextUtils.isEmpty(ticket)) {
            ticket = Prefs.get(getActivity()).preferences.getString("sms_ticket", "");
            if (TextUtils.isEmpty(ticket)) {
                view.showSmsCodeError();
                return;
            }
        }
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading_verify_account));
        final VerifyCodeReq verifyCodeReq = new VerifyCodeReq();
        // Uses the same phone format as requestSmsCode, paired with the code the user typed.
        verifyCodeReq.setPhone(getCountryCode() + "-" + view.getPhone());
        verifyCodeReq.setTicket(ticket);
        verifyCodeReq.setVerificationCode(view.getSmsCode());
        try {
            requestManager.verifyCode(getActivity(), verifyCodeReq,
                    new AccountApiCallback<VerifyCodeRes>(getActivity(), VerifyCodeRes.class) {
                        @Override
                        public void showError(BaseData baseData, String s) {
                            if (!isViewAttached()) {
                                return;
                            }
                            getActivity().dismissLoadingDialog();
                            // Only a wrong code gets a specific message; any other error falls
                            // back to the default handling.
                            if (baseData.code == 400100) {// 验证码错误
                                view.showSmsCodeError();
                            } else {
                                super.showError(baseData, s);
                            }
                        }

                        @Override
                        public void onData(String s, VerifyCodeRes verifyCodeRes) {
                            if (isViewAttached()) {
                                // Success hands control back to the view through finishWithResult.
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
            // Only exceptions thrown while starting the request land here. The dialog is closed
            // and a network-unavailable toast is shown.
            e.printStackTrace();
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }
}
