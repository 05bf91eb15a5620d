/*
 * Contract for a captcha-plus-SMS verification screen: its presenter reads captcha, SMS code and
 * account input from it and pushes back captcha bitmaps, errors, limit dialogs, cooldown state and
 * completion.
 */
package account.auth;

import android.graphics.Bitmap;

import context.ContextProvider;

public interface CaptchaVerifyView extends ContextProvider {
    void refreshCountryCode();

    String getCaptchaText();

    String getSmsCodeText();

    int getAccountType();

    String getAccountText();

    void setCaptchaBitmap(Bitmap bitmap);

    void resetCaptchaImage();

    void showCaptchaError();

    void showSmsCodeError();

    void showAccountNotExist();

    void updateFrequentLimit(long remaining, boolean isCounting);

    void showLimitDayDialog();

    void showLimitMonthDialog();

    void onCodeSent();

    void finishWithResult();
}
