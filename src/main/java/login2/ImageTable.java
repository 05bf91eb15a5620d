package login2;

import android.graphics.Bitmap;

import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.LoginRes;
import com.transsion.xuanniao.account.model.data.PolicyRes;

import context.ContextProvider;

/** The sign-in screen as LoginPresenter drives it. */
public interface ImageTable extends ContextProvider {

    /** 3 for a phone number, another value for an email or user name. */
    int getAccountType();

    String getAccount();

    String getPassword();

    String getSmsCode();

    String getCaptchaText();

    boolean isCaptchaVisible();

    void onAccountInfo(AccountRes account);

    void onLoginSuccess(LoginRes data);

    void onCaptchaImage(Bitmap bitmap, String captchaCode);

    void onSmsSent();

    /** Code requests are limited: millisLeft counts down while limited is true. */
    void onLimitChanged(long millisLeft, boolean limited);

    /** Password tries are limited: millisLeft counts down while limited is true. */
    void onPasswordLimit(long millisLeft, boolean limited);

    void openAuthPage(int loginValue, String authToken);

    void openPolicyPage(PolicyRes data, String tag);

    void resetCaptchaImage();

    void showCaptchaError();

    void showCaptchaInput();

    void showCodeCaptchaError();

    void showCodeHelp();

    void showDayLimitDialog();

    void showMonthLimitDialog();

    void showFrozenTips(long endTime);

    void showPasswordError();

    void showSmsCodeError();
}
