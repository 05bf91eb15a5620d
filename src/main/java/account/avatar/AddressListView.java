/*
 * View contract for the address list screen. A presenter pushes the current addresses through
 * showAddresses and reads the Context through ContextProvider.
 */
package account.avatar;

import com.transsion.xuanniao.account.model.data.AddressesListRes;

import context.ContextProvider;

import java.util.ArrayList;

public abstract interface AddressListView
  extends ContextProvider
{
  public abstract void showAddresses(ArrayList<AddressesListRes.Address> paramArrayList);
}
