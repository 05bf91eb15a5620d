/*
 * Screen contract VerifyEmailPresenter drives: it reads email, captcha and verification code from
 * the view and sends back captcha images, errors, limit dialogs, cooldown ticks, not-exist
 * visibility and completion.
 */
package account.auth;

import android.graphics.Bitmap;

import context.ContextProvider;

public interface VerifyEmailView extends ContextProvider {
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
