/*
 * Runs email verification through one VerificationCodeApi created for "RESET_PASSWORD":
 * requestCaptcha loads a captcha image and its ticket, requestEmailCode sends that ticket with the
 * typed captcha and email and receives a code ticket, and verifyEmailCode submits the code with
 * that ticket and finishes the screen. The code ticket is also saved under ems_ticket, and a
 * captcha cooldown end time under key_captcha_limit_reset_pwd. Every callback returns early once
 * the view has detached, and each onReady simply repeats its own request.
 */
package account.auth;

import android.text.TextUtils;

import account.request.VerificationCodeApi;

import api.AccountApiCallback;

import app.account.widget.CountdownController;

import app.device.Base64BitmapUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.model.data.VerifyCodeReq;
import com.transsion.xuanniao.account.model.data.VerifyCodeRes;
import com.transsion.xuanniao.account.verify.view.VerifyEmailActivity;

import prefs.Prefs;
import prefs.PrefsEditor;

public final class VerifyEmailPresenter extends BasePresenter<VerifyEmailView> {
    public final VerificationCodeApi verificationCodeApi;
    /**
     * Set by each successful captcha fetch and sent alongside the typed captcha; still null if no
     * fetch has succeeded.
     */
    public String captchaTicket;
    /**
     * Code ticket from the last successful send; verifyEmailCode refills it from ems_ticket when
     * it is empty.
     */
    public String ticket;
    /**
     * Only one countdown runs at a time, because startCountdown cancels the previous timer before
     * replacing it.
     */
    public CountdownController countdownTimer;

    public VerifyEmailPresenter() {
        verificationCodeApi = new VerificationCodeApi("RESET_PASSWORD");
    }

    /**
     * endTime is absolute epoch milliseconds: one 60000 ms after now gives a 60 s countdown, while
     * an endTime at or before now returns at once and leaves any running timer untouched.
     */
    public final void startCountdown(long endTime) {
        long delta = endTime - System.currentTimeMillis();
        if (delta > 0L) {
            CountdownController previous = this.countdownTimer;
            if (previous != null) {
                previous.cancel();
            }

            // Ticks report the remaining milliseconds with true and the finish reports 0 with
            // false; both are dropped once the view has detached.
            countdownTimer = new CountdownController(new CountdownController.CountdownListener() {
                @Override
                public final void onFinish() {
                    VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                    if (!presenter.isViewAttached()) return;

                    presenter.view.updateCooldown(0L, false);
                }

                @Override
                public final void onTick(long millisLeft) {
                    VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                    if (!presenter.isViewAttached()) return;

                    presenter.view.updateCooldown(millisLeft, true);
                }
            });

            // The duration is the time left until endTime, so calling again with the same saved
            // end time resumes the cooldown rather than restarting it.
            countdownTimer.durationMillis = delta;
            countdownTimer.start();
        }
    }

    /**
     * Requests a fresh captcha; success stores its ticket and shows the image decoded from Base64,
     * while any error resets the displayed image.
     */
    public final void requestCaptcha() {
        VerificationCodeApi api = this.verificationCodeApi;
        VerifyEmailActivity activity = this.getActivity();
        AccountApiCallback<CaptchaRes> callback = new AccountApiCallback<CaptchaRes>(this.getActivity(), CaptchaRes.class) {

            @Override
            public final void onReady() {
                VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                if (!presenter.isViewAttached()) return;

                presenter.requestCaptcha();
            }

            @Override
            public final void showError(BaseData error, String message) {
                VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                if (!presenter.isViewAttached()) return;
                presenter.getActivity().dismissLoadingDialog();

                // For 400407 the end time in errorExtend is persisted under
                // key_captcha_limit_reset_pwd and starts the cooldown, with no base error message;
                // if errorExtend is null this code shows nothing beyond the reset below.
                if (error.code == 400407) {
                    if (error.errorExtend != null) {
                        PrefsEditor prefs = Prefs.get(presenter.getActivity());
                        long endTime = error.errorExtend.getEndTime();
                        prefs.beginEdit();
                        prefs.editor.putLong("key_captcha_limit_reset_pwd", endTime);
                        prefs.applyEdit();

                        presenter.startCountdown(error.errorExtend.getEndTime());
                    }
                } else {
                    super.showError(error, message);
                }

                // Runs after both branches, so every error received while attached leaves the
                // captcha image reset.
                presenter.view.resetCaptchaImage();
            }

            @Override
            public final void onData(String tag, CaptchaRes result) {
                CaptchaRes response = (CaptchaRes) result;
                VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                if (presenter.isViewAttached()) {
                    presenter.getActivity().dismissLoadingDialog();
                    presenter.captchaTicket = response.getCaptchaTicket();
                    presenter.view.showCaptchaImage(Base64BitmapUtils.decodeBase64Bitmap(response.getCaptchaBase64()));
                }

            }
        };
        api.acquireCaptcha(activity, callback);
    }

    public final void requestEmailCode() {
        this.getActivity().showLoadingDialog(this.getActivity().getString(R.string.xn_loading));
        // The request takes the view's captcha text and email plus captchaTicket, which is still
        // null if no captcha has loaded yet.
        AcquireCodeReq request = new AcquireCodeReq();
        request.setCaptchaCode(this.view.getCaptchaCode());
        request.setCaptchaTicket(this.captchaTicket);
        request.setEmail(this.view.getEmail());
        VerificationCodeApi api = this.verificationCodeApi;
        VerifyEmailActivity activity = this.getActivity();
        AccountApiCallback<AcquireCodeRes> callback = new AccountApiCallback<AcquireCodeRes>(this.getActivity(), AcquireCodeRes.class) {

            @Override
            public final void onReady() {
                VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                if (!presenter.isViewAttached()) return;

                presenter.requestEmailCode();
            }

            @Override
            public final void showError(BaseData error, String message) {
                VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                if (!presenter.isViewAttached()) return;

                presenter.getActivity().dismissLoadingDialog();

                int code = error.code;
                // The day and month limit codes only open a dialog; every other error also fetches
                // a new captcha afterwards.
                if (code == 400408) {
                    presenter.view.showDayLimitDialog();
                } else if (code == 400409) {
                    presenter.view.showMonthLimitDialog();
                } else {
                    if (code == 400100) {
                        presenter.view.showCaptchaError();
                    } else if (code == 400000) {
                        // For 400000 the is_logged_in preference, default false, picks the
                        // reaction: logged-in users get showAccountNotExist, others get
                        // setNotExistVisible(true).
                        boolean isLogin = Prefs.get(presenter.getActivity()).preferences
                                .getBoolean("is_logged_in", false);
                        if (isLogin) presenter.view.showAccountNotExist();
                        else presenter.view.setNotExistVisible(true);
                    } else super.showError(error, message);

                    presenter.requestCaptcha();
                }
            }

            @Override
            public final void onData(String tag, AcquireCodeRes result) {
                AcquireCodeRes response = (AcquireCodeRes) result;
                VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                if (presenter.isViewAttached()) {
                    presenter.getActivity().dismissLoadingDialog();
                    // A successful send replaces the ticket both in memory and under ems_ticket,
                    // and hides any not-exist state left by an earlier 400000 reply.
                    presenter.view.onCodeSent();
                    presenter.ticket = response.getTicket();

                    PrefsEditor prefs = Prefs.get(presenter.getActivity());
                    String savedTicket = presenter.ticket;
                    prefs.beginEdit();
                    prefs.editor.putString("ems_ticket", savedTicket);
                    prefs.applyEdit();
                    presenter.view.setNotExistVisible(false);
                }

            }
        };
        api.acquireCode(activity, request, callback);
    }

    /**
     * Casts the view's context, so the view must live in a VerifyEmailActivity or this throws
     * ClassCastException.
     */
    public final VerifyEmailActivity getActivity() {
        return (VerifyEmailActivity) view.getContext();
    }

    /**
     * Without a ticket in memory it rereads ems_ticket; if that is empty too, the code error is
     * shown and no request or loading dialog happens.
     */
    public final void verifyEmailCode() {
        if (TextUtils.isEmpty(this.ticket)) {
            this.ticket = Prefs.get(this.getActivity()).preferences.getString("ems_ticket", "");
            if (TextUtils.isEmpty(this.ticket)) {
                this.view.showSmsCodeError();
                return;
            }
        }

        this.getActivity().showLoadingDialog(this.getActivity().getString(R.string.xn_loading_verify_account));
        VerifyCodeReq request = new VerifyCodeReq();
        request.setEmail(this.view.getEmail());
        request.setTicket(this.ticket);
        request.setVerificationCode(this.view.getVerificationCode());

        // An exception while building or dispatching the call closes the loading dialog and shows
        // a network-unavailable toast; errors delivered later arrive through showError instead.
        try {
            VerificationCodeApi api = this.verificationCodeApi;
            VerifyEmailActivity activity = this.getActivity();
            AccountApiCallback<VerifyCodeRes> callback = new AccountApiCallback<VerifyCodeRes>(this.getActivity(), VerifyCodeRes.class) {

                @Override
                public final void onReady() {
                    VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                    if (!presenter.isViewAttached()) return;

                    presenter.verifyEmailCode();
                }

                @Override
                public final void showError(BaseData error, String message) {
                    VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                    if (!presenter.isViewAttached()) return;
                    presenter.getActivity().dismissLoadingDialog();

                    // 400100 is shown as a code error on the view; any other code falls back to
                    // the base handler's message.
                    if (error.code == 400100) {
                        presenter.view.showSmsCodeError();
                    } else {
                        super.showError(error, message);
                    }

                }

                @Override
                public final void onData(String tag, VerifyCodeRes result) {
                    VerifyEmailPresenter presenter = VerifyEmailPresenter.this;
                    if (presenter.isViewAttached()) {
                        // On success the response body is not read; the view is simply told to
                        // finish with its result.
                        presenter.view.finishWithResult();
                    }

                }
            };
            api.verifyCode(activity, request, callback);
        } catch (Exception e) {
            e.printStackTrace();
            this.getActivity().dismissLoadingDialog();
            VerifyEmailActivity activity = this.getActivity();
            activity.showToast(this.getActivity().getString(R.string.xn_net_unavailable));
        }

    }
}
