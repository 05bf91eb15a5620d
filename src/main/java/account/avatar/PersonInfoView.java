/*
 * View contract for the personal info screen. A presenter shows the account, the addresses, the
 * emergency contact and the country, toggles a loading state, reports errors as text and reads the
 * avatar file through getAvatarFile.
 */
package account.avatar;

import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import context.ContextProvider;

import java.io.File;
import java.util.ArrayList;

public abstract interface PersonInfoView
  extends ContextProvider
{
  public abstract File getAvatarFile();
  
  public abstract void hideLoading();
  
  public abstract void showAccount(AccountRes paramAccountRes);
  
  public abstract void showAddressList(ArrayList<AddressesListRes.Address> paramArrayList);
  
  public abstract void showCountry();
  
  public abstract void showEmergencyContact();
  
  public abstract void showError(String paramString);
  
  public abstract void showLoading();
}
