/*
 * Presenter for the saved-address list. loadAddresses fetches the list into the addresses field
 * and shows it. deleteAddress asks the server to remove one address and then drops it from that
 * cached list locally instead of fetching again. Both wrap an AccountApiCallback whose onData
 * updates the view and whose onReady re-issues the same request. Both check isViewAttached first,
 * so responses after the screen detaches are ignored. deleteAddress relies on addresses already
 * holding a loaded list.
 */
package account.avatar;

import android.app.Activity;

import account.request.AddressPasswordApi;
import api.AccountApiCallback;
import api.NetworkProxy;
import app.device.NetworkDialogHelper;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import java.util.ArrayList;
import java.util.HashMap;

public final class MyAddressPresenter
  extends BasePresenter<AddressListView>
{
  /**
   * Null until a list response arrives. A null response stores an empty list.
   */
  public ArrayList<AddressesListRes.Address> addresses;
  public final AddressPasswordApi requestSender = new AddressPasswordApi();
  
  public final void deleteAddress(final String paramString)
  {
    getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
    ThemedActivity localThemedActivity = getActivity();
    MyAddressActivity localMyAddressActivity = getActivity();
    AccountApiCallback<BaseData> localApiCallback2 = new AccountApiCallback<BaseData>(localMyAddressActivity, BaseData.class)
    {
      @Override
      public void onData(String paramAnonymousString, BaseData paramAnonymousBaseData)
      {
        MyAddressPresenter localMyAddressPresenter = MyAddressPresenter.this;
        if (!localMyAddressPresenter.isViewAttached()) {
          return;
        }
        localMyAddressPresenter.getActivity().dismissLoadingDialog();
        // Removes only the first entry whose id matches, then stops. The break also avoids walking
        // on after remove has shifted the later indices down by one.
        for (int i = 0; i < localMyAddressPresenter.addresses.size(); i++) {
          if (localMyAddressPresenter.addresses.get(i).id.equals(paramString))
          {
            localMyAddressPresenter.addresses.remove(i);
            break;
          }
        }
        ((AddressListView)localMyAddressPresenter.view).showAddresses(localMyAddressPresenter.addresses);
      }
      
      @Override
      public void onReady()
      {
        MyAddressPresenter localMyAddressPresenter = MyAddressPresenter.this;
        if (!localMyAddressPresenter.isViewAttached()) {
          return;
        }
        // Re-runs the whole delete with the same id, including a new loading dialog and a new
        // network check.
        localMyAddressPresenter.deleteAddress(paramString);
      }
    };
    requestSender.getClass();
    // The request body is a single id field, posted to the address remove endpoint built by
    // AppUtils.buildAccountUrl.
    HashMap<String, String> localHashMap = new HashMap<>();
    localHashMap.put("id", paramString);
    NetworkDialogHelper localNetworkDialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
    // Without a network, the loading dialog opened above is closed and a no-network dialog is
    // shown instead of posting.
    if (NetworkDialogHelper.isNetworkAvailable(localThemedActivity))
    {
      NetworkProxy.postAsync(localThemedActivity, AppUtils.buildAccountUrl("/app/address/remove"), localHashMap, localApiCallback2);
    }
    else
    {
      if (localThemedActivity instanceof ThemedActivity) {
        localThemedActivity.dismissLoadingDialog();
      }
      if (localThemedActivity instanceof Activity) {
        localNetworkDialogHelper.showNoNetworkDialog(localThemedActivity);
      }
    }
  }
  
  public final MyAddressActivity getActivity()
  {
    return (MyAddressActivity)((AddressListView)view).getContext();
  }
  
  public final void loadAddresses(boolean paramBoolean)
  {
    // Only a call with true opens the loading dialog. The onReady retry passes false, so no second
    // dialog is stacked.
    if (paramBoolean) {
      getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
    }
    try
    {
      AddressPasswordApi localAddressPasswordApi = requestSender;
      MyAddressActivity localMyAddressActivity = getActivity();
      AccountApiCallback<AddressesListRes> localApiCallback2 = new AccountApiCallback<AddressesListRes>(localMyAddressActivity, AddressesListRes.class)
      {
        @Override
        public void onData(String paramAnonymousString, AddressesListRes paramAnonymousAddressesListRes)
        {
          MyAddressPresenter localMyAddressPresenter = MyAddressPresenter.this;
          if (!localMyAddressPresenter.isViewAttached()) {
            return;
          }
          localMyAddressPresenter.getActivity().dismissLoadingDialog();
          // A null response becomes an empty list, so the view gets an empty list rather than null
          // in that case.
          localMyAddressPresenter.addresses = paramAnonymousAddressesListRes != null ? paramAnonymousAddressesListRes.addresses : new ArrayList<AddressesListRes.Address>();
          ((AddressListView)localMyAddressPresenter.view).showAddresses(localMyAddressPresenter.addresses);
        }
        
        @Override
        public void onReady()
        {
          MyAddressPresenter localMyAddressPresenter = MyAddressPresenter.this;
          if (!localMyAddressPresenter.isViewAttached()) {
            return;
          }
          localMyAddressPresenter.loadAddresses(false);
        }
      };
      localAddressPasswordApi.getClass();
      AddressPasswordApi.listAddresses(localMyAddressActivity, localApiCallback2);
      return;
    }
    catch (Exception localException)
    {
      // Send failures close any loading dialog and show the network-unavailable toast.
      localException.printStackTrace();
      getActivity().dismissLoadingDialog();
      getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
    }
  }
}
