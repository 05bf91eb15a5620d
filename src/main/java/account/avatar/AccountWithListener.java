/*
 * Holds an account result together with a listener in one immutable pair. The constructor stores a
 * ClearDataDialogCallback in the AccountListener field, so that callback type has to implement the
 * marker interface.
 */
package account.avatar;

import com.transsion.xuanniao.account.model.data.AccountRes;

import app.account.ui.ClearDataDialogCallback;

public final class AccountWithListener
{
  public final AccountRes account;
  public final AccountWithListener.AccountListener listener;
  
  public AccountWithListener(AccountRes paramAccountRes, ClearDataDialogCallback paramClearDataDialogCallback)
  {
    account = paramAccountRes;
    listener = paramClearDataDialogCallback;
  }
  
  public interface AccountListener {}
}
