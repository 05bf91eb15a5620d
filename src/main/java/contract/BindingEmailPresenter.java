/*
 * Runs the bind-email flow against the account server through three requests, checkLimit,
 * requestVerificationCode and submit, each ending in a callback that first checks the view is
 * still attached. The captcha ticket from checkLimit is held in a field and read by the next code
 * request, so a captcha has to load first. Server error codes pick which view dialog or error is
 * shown, and some of them trigger a fresh captcha. A captcha-limit reply stores its end time in
 * Prefs and drives a single countdown that updates the view's limit tip.
 */
package contract;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.bind.email.view.BindingEmailActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;
import com.transsion.xuanniao.account.model.data.BindReq;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.model.data.EncryptRes;

import account.request.AccountApi;
import account.request.VerificationCodeApi;

import api.AccountApiCallback;

import app.account.widget.CountdownController;
import app.device.Base64BitmapUtils;
import prefs.Prefs;
import prefs.PrefsEditor;

/**
 * Drives binding an email, as the bind-phone screen does for a number: fetch a captcha, request a
 * code for the typed email with the captcha answer, then bind with the code.
 */
public final class BindingEmailPresenter extends BasePresenter<BindingEmailView> {
    public final AccountApi accountApi = new AccountApi(0);
    public final VerificationCodeApi verificationCodeApi = new VerificationCodeApi("BIND");
    // The account the email is bound to, shown in the tips line.
    public String accountId;
    /**
     * Set by each successful captcha reply; until one arrives, requestVerificationCode passes null
     * as the ticket.
     */
    public String captchaTicket;
    /**
     * At most one countdown runs at a time, because startLimitCountdown cancels the previous one
     * before replacing it.
     */
    public CountdownController countdown;

    /**
     * Fetches a captcha. A 400407 reply means captchas are limited: its end time is stored under
     * key_captcha_limit_bind and counted down.
     */
    public final void checkLimit() {
        verificationCodeApi.acquireCaptcha(getActivity(), new AccountApiCallback<CaptchaRes>(getActivity(), CaptchaRes.class) {
            @Override
            public final void onReady() {
                if (isViewAttached()) {
                    // onReady re-runs checkLimit from the start, so each ready signal issues a
                    // fresh captcha request.
                    checkLimit();
                }
            }

            @Override
            public final void showError(BaseData data, String s) {
                if (isViewAttached()) {
                    getActivity().dismissLoadingDialog();
                    // A 400407 reply without errorExtend only dismisses the dialog and refreshes;
                    // it never reaches the generic error handling.
                    if (data.code == 400407) {
                        if (data.errorExtend != null) {
                            PrefsEditor editor = Prefs.get(getActivity());
                            editor.beginEdit();
                            // Storing the end time lets the limit be read back later;
                            // startLimitCountdown turns that absolute time into the remaining
                            // milliseconds.
                            editor.editor.putLong("key_captcha_limit_bind", data.errorExtend.getEndTime());
                            editor.applyEdit();
                            startLimitCountdown(data.errorExtend.getEndTime());
                        }
                    } else {
                        super.showError(data, s);
                    }
                    // This runs for every error code, 400407 included, so a failed load always
                    // restores the refresh image.
                    view.refreshCaptcha();
                }
            }

            @Override
            public final void onData(String s, CaptchaRes res) {
                if (isViewAttached()) {
                    getActivity().dismissLoadingDialog();
                    // The ticket is kept for the next requestVerificationCode, and the Base64
                    // image is decoded into a bitmap for display.
                    captchaTicket = res.getCaptchaTicket();
                    view.setCaptchaImage(Base64BitmapUtils.decodeBase64Bitmap(res.getCaptchaBase64()));
                }
            }
        });
    }

    /** Asks for a code for the typed email, paired with the ticket of the latest captcha. */
    public final void requestVerificationCode() {
        // Every attached callback branch below dismisses this dialog.
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        AcquireCodeReq codeReq = new AcquireCodeReq();
        codeReq.setCaptchaCode(view.getCaptchaText());
        codeReq.setCaptchaTicket(captchaTicket);
        codeReq.setEmail(view.getEmail());
        verificationCodeApi.acquireCode(getActivity(), codeReq, new AccountApiCallback<AcquireCodeRes>(getActivity(), AcquireCodeRes.class) {
            @Override
            public final void onReady() {
                if (isViewAttached()) {
                    // The retry reads the email and captcha text from the view again, so it sends
                    // whatever is typed at that moment.
                    requestVerificationCode();
                }
            }

            @Override
            public final void showError(BaseData data, String s) {
                if (!isViewAttached()) {
                    return;
                }
                getActivity().dismissLoadingDialog();
                // A wrong captcha and unrecognised errors also load a fresh captcha.
                if (data.code == 400408) {
                    // Day and month limits show a dialog but load no new captcha.
                    view.showDayLimitDialog();
                } else if (data.code == 400409) {
                    view.showMonthLimitDialog();
                } else if (data.code == 400100) {
                    view.showCaptchaError();
                    checkLimit();
                } else if (data.code == 400001) {
                    // 400001 shows the cannot-bind dialog and also leaves the captcha as it is.
                    view.showCannotBindDialog();
                } else {
                    super.showError(data, s);
                    checkLimit();
                }
            }

            @Override
            public final void onData(String s, AcquireCodeRes res) {
                if (isViewAttached()) {
                    getActivity().dismissLoadingDialog();
                    view.onSmsSent();
                }
            }
        });
    }

    /** The view's context must be a BindingEmailActivity, or this cast throws. */
    public final BindingEmailActivity getActivity() {
        return (BindingEmailActivity) view.getContext();
    }

    /**
     * Binds the typed email with the typed code. An exception while starting the request hides
     * the loading dialog and shows the network-unavailable toast.
     */
    public final void submit() {
        getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
        BindReq bindReq = new BindReq();
        bindReq.setEmail(view.getEmail());
        bindReq.setVerificationCode(view.getSmsCode());
        try {
            // Only exceptions thrown while the call is being started reach the catch below; server
            // errors arrive through showError.
            accountApi.bindPhoneEmail(getActivity(), bindReq, new AccountApiCallback<EncryptRes>(getActivity(), EncryptRes.class) {
                @Override
                public final void onReady() {
                    if (isViewAttached()) {
                        submit();
                    }
                }

                @Override
                public final void showError(BaseData data, String s) {
                    if (isViewAttached()) {
                        getActivity().dismissLoadingDialog();
                        // The same 400100 that marks a wrong captcha in requestVerificationCode
                        // shows the code error here, and no captcha is reloaded.
                        if (data.code == 400100) {
                            view.showSmsCodeError();
                        } else if (data.code == 400001) {
                            view.showCannotBindDialog();
                        } else {
                            super.showError(data, s);
                        }
                    }
                }

                @Override
                public final void onData(String s, EncryptRes res) {
                    if (isViewAttached()) {
                        getActivity().dismissLoadingDialog();
                        view.onSuccess();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            getActivity().dismissLoadingDialog();
            getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
        }
    }

    /**
     * timeLimit is an absolute time in epoch milliseconds; a time already past does nothing and
     * leaves any running countdown alone.
     */
    public final void startLimitCountdown(long timeLimit) {
        // For example, an end time 60000 ms ahead gives millis 60000 and a 60-second countdown,
        // while an end time already past gives a value of zero or less and nothing starts.
        final long millis = timeLimit - System.currentTimeMillis();
        if (millis > 0L) {
            if (countdown != null) {
                // Cancelling first stops an older countdown from also updating the tip.
                countdown.cancel();
            }
            countdown = new CountdownController(new CountdownController.CountdownListener() {
                @Override
                public final void onTick(long millisUntilFinished) {
                    // true keeps the limit tip shown along with the time left.
                    view.updateLimitTip(millisUntilFinished, true);
                }

                @Override
                public final void onFinish() {
                    // Zero time and false hide the tip when the countdown ends.
                    view.updateLimitTip(0L, false);
                }
            });
            // The duration is set before start so that the count begins from the remaining time.
            countdown.durationMillis = millis;
            countdown.start();
        }
    }
}
