/*
 * View contract for the user center. UserCenterPresenter shows the account with a tag, signals
 * logout, shows the privacy notice, hides the loading state and reads the avatar file.
 */
package account.avatar;

import com.transsion.xuanniao.account.model.data.AccountRes;

import context.ContextProvider;

import java.io.File;

public abstract interface UserCenterView
  extends ContextProvider
{
  public abstract File getAvatarFile();
  
  public abstract void hideLoading();
  
  public abstract void onLogout();
  
  public abstract void showAccount(AccountRes paramAccountRes, String paramString);
  
  public abstract void showPrivacyNotice();
}
