package account.auth;

import android.graphics.Bitmap;

import context.ContextProvider;

/**
 * Same methods as VerifyEmailView, plus refreshCountryCode for when loaded country data changes.
 */
public interface EmailCodeView extends ContextProvider {
    void refreshCountryCode();

    String getEmail();

    void setNotExistVisible(boolean visible);

    String getVerificationCode();

    String getCaptchaCode();

    void showCaptchaImage(Bitmap bitmap);

    void resetCaptchaImage();

    void showCaptchaError();

    void showAccountNotExist();

    void showSmsCodeError();

    void showDayLimitDialog();

    void showMonthLimitDialog();

    void updateCooldown(long remaining, boolean isCountingDown);

    void onCodeSent();

    void finishWithResult();
}
