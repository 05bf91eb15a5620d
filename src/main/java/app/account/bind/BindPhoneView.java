/*
 * Contract the bind-phone presenter uses to read the phone, captcha and code inputs and to push
 * captcha images, countdown ticks and server outcomes back to the screen. Its context must be a
 * BindingPhoneActivity.
 */
package app.account.bind;

import android.graphics.Bitmap;

import context.ContextProvider;

public interface BindPhoneView extends ContextProvider {
   void showCaptcha(Bitmap bitmap);

   void updateCountdown(long millisUntilFinished,boolean active);

   void onCaptchaUpdated();

   void onCaptchaRequired();

   void onCodeSent();

   void onCodeLimited();

   void onBindRequired();

   void onPhoneExists();

   void onSuccess();

   void onCountrySelected();

   void onPasswordRequired();

   String getPhoneInput();

   String getCaptchaInput();

   String getVerifyCodeInput();
}
