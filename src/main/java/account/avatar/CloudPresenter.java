/*
 * Plain state holder for the cloud screen presenter, carrying the account, the cloud item list and
 * a loading flag, with no logic of its own.
 */
package account.avatar;

import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CloudItem;

import java.util.ArrayList;

public final class CloudPresenter
  extends BasePresenter<CloudView>
{
  public AccountRes account;
  public ArrayList<CloudItem> cloudItems;
  public boolean loading;
}
