package contract;

import android.graphics.Bitmap;

import context.ContextProvider;

/** The bind-email screen as its presenter drives it. */
public interface BindingEmailView extends ContextProvider {
    String getEmail();

    String getCaptchaText();

    String getSmsCode();

    void setCaptchaImage(Bitmap bitmap);

    /** Puts the refresh image back in place of a captcha that failed to load. */
    void refreshCaptcha();

    void showCaptchaError();

    void showSmsCodeError();

    void showDayLimitDialog();

    void showMonthLimitDialog();

    void showCannotBindDialog();

    /** remaining is in milliseconds; limit false hides the tip once the captcha limit ends. */
    void updateLimitTip(long remaining, boolean limit);

    void onSmsSent();

    void onSuccess();
}
