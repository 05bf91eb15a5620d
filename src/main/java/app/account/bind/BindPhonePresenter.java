/*
 * Runs the phone-binding screen in three steps: fetch an image captcha, request an SMS code using
 * the captcha answer and an app-signature hash, then send the phone and code to bind them. Each
 * network callback first checks that the view is still attached, then dismisses the loading dialog
 * and maps known server codes to view callbacks. Other errors go to the default handler.
 * requestCaptcha stores captchaTicket, and requestVerificationCode reads it later. googleHashCode
 * and countryCode are computed once and then reused. Each onReady callback re-issues its own
 * request when the view is still attached.
 */
package app.account.bind;

import android.content.Context;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AcquireCodeReq;
import com.transsion.xuanniao.account.model.data.AcquireCodeRes;
import com.transsion.xuanniao.account.model.data.BindReq;
import com.transsion.xuanniao.account.model.data.CaptchaRes;
import com.transsion.xuanniao.account.model.data.CountryData;
import com.transsion.xuanniao.account.model.data.EncryptRes;

import account.request.AccountApi;
import account.request.VerificationCodeApi;

import api.AccountApiCallback;

import app.account.widget.CountdownController;
import app.device.AppSignatureHasher;
import app.device.Base64BitmapUtils;
import prefs.Prefs;
import prefs.PrefsEditor;
import app.device7.CommonUtils;

import java.util.ArrayList;

public final class BindPhonePresenter extends BasePresenter<BindPhoneView> {
   public final AccountApi accountApi = new AccountApi(0);
   // The account the phone is bound to, shown in the tips line.
   public String account;
   public String phoneNumber;
   public CountryData countryData;
   public String countryCode;
   // English name of the picked country, handed back to the picker as its selection.
   public String countryName;
   /**
    * Ticket from the most recent captcha response, sent with the typed answer in
    * requestVerificationCode. It stays null until a captcha has arrived.
    */
   public String captchaTicket;
   /**
    * Hash of the first signing certificate that hashes successfully, computed lazily in
    * requestVerificationCode and kept for later calls.
    */
   public String googleHashCode;
   public String verificationCode;
   /**
    * At most one countdown runs at a time, because startCountdown cancels the previous timer
    * before replacing it.
    */
   public CountdownController countdownTimer;
   public final VerificationCodeApi verificationCodeApi = new VerificationCodeApi("BIND");

   public final void requestCaptcha() {
      this.verificationCodeApi.acquireCaptcha(this.getActivity(), new AccountApiCallback<CaptchaRes>(this.getActivity(), CaptchaRes.class) {
         @Override
         public final void onReady() {
            if(BindPhonePresenter.this.isViewAttached()) {
               BindPhonePresenter.this.requestCaptcha();
            }
         }

         @Override
         public final void showError(BaseData data, String s) {
            if(BindPhonePresenter.this.isViewAttached()) {
               BindPhonePresenter.this.getActivity().dismissLoadingDialog();
               // A 400407 response carries an end time in errorExtend. It is saved under
               // key_captcha_limit_bind and also drives the on-screen countdown. If errorExtend is
               // null, only onCaptchaUpdated fires.
               if(data.code == 400407) {
                  if(data.errorExtend != null) {
                     // remember when the captcha limit ends, then count down to it
                     PrefsEditor editor = Prefs.get(BindPhonePresenter.this.getActivity());
                     long sendTime = data.errorExtend.getEndTime();
                     editor.beginEdit();
                     editor.editor.putLong("key_captcha_limit_bind", sendTime);
                     editor.applyEdit();
                     BindPhonePresenter.this.startCountdown(data.errorExtend.getEndTime());
                  }
               } else {
                  super.showError(data, s);
               }

               ((BindPhoneView)BindPhonePresenter.this.view).onCaptchaUpdated();
            }
         }

         @Override
         public final void onData(String s, CaptchaRes obj) {
            CaptchaRes res = (CaptchaRes)obj;
            if(BindPhonePresenter.this.isViewAttached()) {
               BindPhonePresenter.this.getActivity().dismissLoadingDialog();
               // The ticket is saved before the image is shown, so that a code request made from
               // the new image sends the matching ticket.
               BindPhonePresenter.this.captchaTicket = res.getCaptchaTicket();
               ((BindPhoneView)BindPhonePresenter.this.view).showCaptcha(Base64BitmapUtils.decodeBase64Bitmap(res.getCaptchaBase64()));
            }
         }
      });
   }

   /**
    * Shows a loading dialog that each callback path dismisses only while the view is attached.
    */
   public final void requestVerificationCode() {
      this.getActivity().showLoadingDialog(this.getActivity().getString(R.string.xn_loading));
      AcquireCodeReq codeReq = new AcquireCodeReq();
      codeReq.setCaptchaCode(((BindPhoneView)this.view).getCaptchaInput());
      codeReq.setCaptchaTicket(this.captchaTicket);
      codeReq.setPhone(((BindPhoneView)this.view).getPhoneInput());
      // The hash is computed only while none is cached. If the lookup throws or every hash comes
      // back null, the field stays empty and is tried again on the next call.
      if(TextUtils.isEmpty(this.googleHashCode)) {
         Context context = this.getActivity().getApplicationContext();
         final ArrayList<String> codeList = new ArrayList<>();

         try {
            String pkg = context.getPackageName();
            // 64 = PackageManager.GET_SIGNATURES
            Signature[] sigList = context.getPackageManager().getPackageInfo(pkg, 64).signatures;

            for (Signature sig : sigList) {
               String code = AppSignatureHasher.hash(pkg, sig.toCharsString());
               if (code != null) {
                  // Formatting with "%s" gives the hash string unchanged.
                  codeList.add(String.format("%s", code));
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         // Only the first usable signature hash is sent, even when several certificates exist.
         if(codeList.size() > 0) {
            this.googleHashCode = codeList.get(0);
         }
      }

      codeReq.setGoogleHashCode(this.googleHashCode);
      this.verificationCodeApi.acquireCode(this.getActivity(), codeReq, new AccountApiCallback<AcquireCodeRes>(this.getActivity(), AcquireCodeRes.class) {
         @Override
         public final void onReady() {
            if(BindPhonePresenter.this.isViewAttached()) {
               BindPhonePresenter.this.requestVerificationCode();
            }
         }

         @Override
         public final void showError(BaseData data, String s) {
            if(!BindPhonePresenter.this.isViewAttached()) {
               return;
            }
            BindPhonePresenter.this.getActivity().dismissLoadingDialog();
            // Server codes map to view callbacks: 400408 asks for a captcha, 400409 reports the
            // code limit, 400100 reports that the phone is taken, and 400001 asks for a password.
            // Both 400100 and the default branch also fetch a fresh captcha.
            if(data.code == 400408) {
               ((BindPhoneView)BindPhonePresenter.this.view).onCaptchaRequired();
            } else if(data.code == 400409) {
               ((BindPhoneView)BindPhonePresenter.this.view).onCodeLimited();
            } else if(data.code == 400100) {
               ((BindPhoneView)BindPhonePresenter.this.view).onPhoneExists();
               BindPhonePresenter.this.requestCaptcha();
            } else if(data.code == 400001) {
               ((BindPhoneView)BindPhonePresenter.this.view).onPasswordRequired();
            } else {
               super.showError(data, s);
               BindPhonePresenter.this.requestCaptcha();
            }
         }

         @Override
         public final void onData(String s, AcquireCodeRes obj) {
            AcquireCodeRes res = (AcquireCodeRes)obj;
            if(BindPhonePresenter.this.isViewAttached()) {
               BindPhonePresenter.this.getActivity().dismissLoadingDialog();
               ((BindPhoneView)BindPhonePresenter.this.view).onCodeSent();
            }
         }
      });
   }

   /**
    * The view's context must be a BindingPhoneActivity, or this cast throws ClassCastException.
    */
   public final BindingPhoneActivity getActivity() {
      return (BindingPhoneActivity)((BindPhoneView)this.view).getContext();
   }

   /**
    * For example, a countryCode of "86" gives "+86". An unresolved code gives "" rather than a
    * bare "+".
    */
   public final String getFullCountryCode() {
      return TextUtils.isEmpty(this.getCountryCode())?"":CommonUtils.newStringBuilder("+").append(this.getCountryCode()).toString();
   }

   public final String getCountryCode() {
      if(!TextUtils.isEmpty(this.countryCode)) {
         return this.countryCode;
      } else {
         // The code is resolved from the loaded country list and cached in countryCode. While
         // countryData or its list is null, the method returns "" and caches nothing, so a later
         // call can still resolve it.
         return this.countryData != null && this.countryData.countries != null?(this.countryCode = CountryData.getCountryCode(((BindPhoneView)this.view).getContext(), this.countryData.countries)):"";
      }
   }

   public final void bindPhone() {
      this.getActivity().showLoadingDialog(this.getActivity().getString(R.string.xn_loading));
      BindReq bindReq = new BindReq();
      bindReq.setPhone(((BindPhoneView)this.view).getPhoneInput());
      bindReq.setVerificationCode(((BindPhoneView)this.view).getVerifyCodeInput());

      try {
         this.accountApi.bindPhoneEmail(this.getActivity(), bindReq, new AccountApiCallback<EncryptRes>(this.getActivity(), EncryptRes.class) {
            @Override
            public final void onReady() {
               if(BindPhonePresenter.this.isViewAttached()) {
                  BindPhonePresenter.this.bindPhone();
               }
            }

            @Override
            public final void showError(BaseData data, String s) {
               if(BindPhonePresenter.this.isViewAttached()) {
                  BindPhonePresenter.this.getActivity().dismissLoadingDialog();
                  // During binding, 400100 triggers onBindRequired, unlike the code request where
                  // the same value means the phone already exists.
                  if(data.code == 400100) {
                     ((BindPhoneView)BindPhonePresenter.this.view).onBindRequired();
                  } else if(data.code == 400001) {
                     ((BindPhoneView)BindPhonePresenter.this.view).onPasswordRequired();
                  } else {
                     super.showError(data, s);
                  }

               }
            }

            @Override
            public final void onData(String s, EncryptRes obj) {
               EncryptRes encryptRes = (EncryptRes)obj;
               if(BindPhonePresenter.this.isViewAttached()) {
                  BindPhonePresenter.this.getActivity().dismissLoadingDialog();
                  ((BindPhoneView)BindPhonePresenter.this.view).onSuccess();
               }
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
         this.getActivity().dismissLoadingDialog();
         this.getActivity().showToast(this.getActivity().getString(R.string.xn_net_unavailable));
      }

   }

   /**
    * timeLimit is an absolute wall-clock time in milliseconds. For example, now + 60000 gives a
    * 60000 ms countdown. A time that has already passed starts nothing and leaves any running
    * timer alone.
    */
   public final void startCountdown(long timeLimit) {
      final long millis = timeLimit - System.currentTimeMillis();
      if(millis > 0L) {
         if(this.countdownTimer != null) {
            this.countdownTimer.cancel();
         }

         this.countdownTimer = new CountdownController(new CountdownController.CountdownListener() {
            @Override
            public final void onTick(long millisUntilFinished) {
               ((BindPhoneView)BindPhonePresenter.this.view).updateCountdown(millisUntilFinished, true);
            }

            @Override
            public final void onFinish() {
               ((BindPhoneView)BindPhonePresenter.this.view).updateCountdown(0L, false);
            }
         });
         // The duration must be set before start() so that the timer counts the remaining time.
         this.countdownTimer.durationMillis = millis;
         this.countdownTimer.start();
      }
   }
}
