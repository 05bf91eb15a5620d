/*
 * Presenter for the safety center. loadEmergencyContacts fetches the contact list and keeps only
 * its first entry in emergencyContact, which is passed to EmergencyView.showEmergency after both a
 * result and an error. getUsername and hasContactInfo answer from the account field, which is set
 * from outside. Every callback checks isViewAttached first, so results that arrive after the
 * screen detaches are dropped.
 */
package account.avatar;

import android.app.Activity;
import android.text.TextUtils;

import api.AccountApiCallback;
import api.NetworkProxy;
import app.device.NetworkDialogHelper;
import app.ui.base.ThemedActivity;
import app.utils.AppUtils;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.SafeCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EmergencyListRes;

import java.util.ArrayList;

import kotlinx.coroutines.SmsRetrieverFailureListener;

public final class SafeCenterPresenter
  extends BasePresenter<EmergencyView>
{
  public AccountRes account;
  public EmergencyListRes.Emergency emergencyContact;
  public final SmsRetrieverFailureListener failureListener = new SmsRetrieverFailureListener(2);
  
  public final SafeCenterActivity getActivity()
  {
    return (SafeCenterActivity)((EmergencyView)view).getContext();
  }
  
  public final String getUsername()
  {
    // Returns an empty string while no account is set.
    AccountRes localAccountRes = account;
    if (localAccountRes != null) {
      return localAccountRes.username;
    }
    return "";
  }
  
  public final boolean hasContactInfo()
  {
    // True only when an account is set and its email or its phone is non-empty; either one is
    // enough.
    boolean bool2 = false;
    boolean bool1 = bool2;
    if (account != null)
    {
      bool1 = bool2;
      if ((!TextUtils.isEmpty(account.email)) || (!TextUtils.isEmpty(account.phone))) {
        bool1 = true;
      }
    }
    return bool1;
  }
  
  public final void loadEmergencyContacts()
  {
    NetworkDialogHelper localNetworkDialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
    boolean bool = NetworkDialogHelper.isNetworkAvailable(getActivity());
    // With no network this returns silently, before any loading dialog opens, with no dialog or
    // toast.
    if (!bool) {
      return;
    }
    getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
    ThemedActivity localThemedActivity = getActivity();
    SafeCenterActivity localSafeCenterActivity = getActivity();
    AccountApiCallback<EmergencyListRes> localApiCallback2 = new AccountApiCallback<EmergencyListRes>(localSafeCenterActivity, EmergencyListRes.class)
    {
      @Override
      public void onData(String paramAnonymousString, EmergencyListRes paramAnonymousEmergencyListRes)
      {
        SafeCenterPresenter localSafeCenterPresenter = SafeCenterPresenter.this;
        if (!localSafeCenterPresenter.isViewAttached()) {
          return;
        }
        localSafeCenterPresenter.getActivity().dismissLoadingDialog();
        ArrayList<EmergencyListRes.Emergency> localArrayList = paramAnonymousEmergencyListRes != null ? paramAnonymousEmergencyListRes.contacts : null;
        // An empty or null list clears the contact already held, so none is shown.
        if ((localArrayList != null) && (localArrayList.size() > 0)) {
          // Only the first contact is kept; any further entries in the list are ignored.
          localSafeCenterPresenter.emergencyContact = paramAnonymousEmergencyListRes.contacts.get(0);
        } else {
          localSafeCenterPresenter.emergencyContact = null;
        }
        ((EmergencyView)localSafeCenterPresenter.view).showEmergency(localSafeCenterPresenter.emergencyContact);
      }
      
      @Override
      public void onReady()
      {
        SafeCenterPresenter localSafeCenterPresenter = SafeCenterPresenter.this;
        if (!localSafeCenterPresenter.isViewAttached()) {
          return;
        }
        // Retries the whole load, including the first network check.
        localSafeCenterPresenter.loadEmergencyContacts();
      }
      
      @Override
      public void showError(BaseData paramAnonymousBaseData, String paramAnonymousString)
      {
        SafeCenterPresenter localSafeCenterPresenter = SafeCenterPresenter.this;
        if (!localSafeCenterPresenter.isViewAttached()) {
          return;
        }
        // After the base error handling, the view still receives a showEmergency call with the
        // contact held before, or null.
        super.showError(paramAnonymousBaseData, paramAnonymousString);
        ((EmergencyView)localSafeCenterPresenter.view).showEmergency(localSafeCenterPresenter.emergencyContact);
      }
    };
    failureListener.getClass();
    // Rechecked here, so the no-network branch below runs only if connectivity drops between the
    // two checks.
    if (NetworkDialogHelper.isNetworkAvailable(localThemedActivity))
    {
      // A GET to the contact list endpoint with no parameters.
      NetworkProxy.getAsync(localThemedActivity, AppUtils.buildAccountUrl("/app/contact/list"), null, localApiCallback2);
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
}
