/*
 * Contract between a verification presenter and its screen: the view supplies phone, SMS code and
 * captcha input, and receives captcha images, error and limit dialogs, cooldown ticks and a final
 * result call.
 */
package account.auth;

import android.graphics.Bitmap;

import context.ContextProvider;

/**
 * The phone counterpart of VerifyEmailView, plus refreshCountryCode for when loaded country data changes.
 */
public interface EmailCodeView extends ContextProvider {
    void refreshCountryCode();

    String getPhone();

    void setNotExistVisible(boolean visible);

    String getSmsCode();

    String getCaptcha();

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
