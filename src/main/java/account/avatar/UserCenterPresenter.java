/*
 * Presenter for the user center screen, driving four flows against UserCenterView. loadAccount
 * fetches the account after a connectivity check. updateAccount sends profile changes and
 * refreshes the stored account and login state. logout tells the server before the view signs out.
 * AvatarUploadCallback turns a finished avatar upload into an avatarUrl profile update. The
 * account and avatarUrl fields are shared: loadAccount fills account, the upload path uses
 * avatarUrl, and updateAccount copies a non-empty avatarUrl into account before saving it to
 * AccountStore. Every callback re-checks isViewAttached, and each onReady repeats its request with
 * the same arguments.
 */
package account.avatar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;
import android.util.Log;

import account.request.AccountApi;
import api.AccountApiCallback;
import app.account.AccountStore;
import login.LoginNotifier;
import util.ByteUtils;
import cloud.CloudConfigFetcher;
import session.SessionState;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.OptionItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UserCenterPresenter
  extends BasePresenter<UserCenterView>
{
  /**
   * Last account received. A null load result keeps the previous value, and updateAccount writes
   * into it when avatarUrl is non-empty, so it must be loaded by then.
   */
  public AccountRes account;
  public ByteUtils avatarFile;
  /**
   * URL sent in the avatarUrl profile update after an upload. While it is empty, updateAccount
   * leaves account.avatarUrl alone.
   */
  public String avatarUrl = "";
  /**
   * Separate AccountApi instances: logout dispatches through logoutRequester, and loadAccount
   * dispatches through loadRequester.
   */
  public final AccountApi logoutRequester = new AccountApi(1);
  public final AccountApi loadRequester = new AccountApi(0);
  /**
   * getOptionItems only checks this for null.
   */
  public final ByteUtils optionsHelper = new ByteUtils();
  /** Created on the first resume that finds the cloud config due for a refresh. */
  public CloudConfigFetcher cloudConfigFetcher;
  
  public final void loadAccount(final String paramString)
  {
    Context localContext = getActivity();
    // Only continue when the active network offers a usable transport
    int i = 0;
    // A null activity, a missing ConnectivityManager, no active network or an exception all leave
    // i at 0.
    if (localContext != null)
    {
      ConnectivityManager localConnectivityManager = (ConnectivityManager)localContext.getApplicationContext().getSystemService("connectivity");
      if (localConnectivityManager != null) {
        try
        {
          Network localNetwork = localConnectivityManager.getActiveNetwork();
          if (localNetwork != null)
          {
            NetworkCapabilities localNetworkCapabilities = localConnectivityManager.getNetworkCapabilities(localNetwork);
            // These are NetworkCapabilities transport constants: 1 Wi-Fi, 0 cellular, 4 VPN and 3
            // Ethernet. Any one is enough, so a VPN-only network passes.
            if ((localNetworkCapabilities != null) && (
              (localNetworkCapabilities.hasTransport(1)) || (localNetworkCapabilities.hasTransport(0)) || (localNetworkCapabilities.hasTransport(4)) || (localNetworkCapabilities.hasTransport(3)))) {
              i = 1;
            }
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
    }
    // Without a usable network the load is skipped silently, with no loading dialog or toast.
    if (i == 0) {
      return;
    }
    getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
    try
    {
      AccountApi localAccountApi = loadRequester;
      UserCenterActivity localUserCenterActivity = getActivity();
      AccountApiCallback<AccountRes> local1 = new AccountApiCallback<AccountRes>(getActivity(), AccountRes.class, paramString)
      {
        @Override
        public void onData(String paramAnonymousString, AccountRes paramAnonymousAccountRes)
        {
          UserCenterPresenter localUserCenterPresenter = UserCenterPresenter.this;
          if (!localUserCenterPresenter.isViewAttached()) {
            return;
          }
          localUserCenterPresenter.getActivity().dismissLoadingDialog();
          // A null result keeps the account already held, which is still saved to AccountStore and
          // shown again.
          if (paramAnonymousAccountRes != null) {
            localUserCenterPresenter.account = paramAnonymousAccountRes;
          }
          AccountStore.Holder.INSTANCE.saveAccount(localUserCenterPresenter.getActivity(), localUserCenterPresenter.account);
          ((UserCenterView)localUserCenterPresenter.view).showAccount(localUserCenterPresenter.account, paramAnonymousString);
        }
        
        @Override
        public void onReady()
        {
          UserCenterPresenter localUserCenterPresenter = UserCenterPresenter.this;
          if (!localUserCenterPresenter.isViewAttached()) {
            return;
          }
          // Retries with the same tag, repeating the connectivity check.
          localUserCenterPresenter.loadAccount(paramString);
        }
      };
      localAccountApi.dispatch(localUserCenterActivity, local1);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      getActivity().dismissLoadingDialog();
      getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
    }
  }
  
  public final void updateAccount(final HashMap<String, String> paramHashMap, final String paramString, final boolean paramBoolean)
  {
    // Returns without a request or feedback once the view is gone. AvatarUploadCallback also calls
    // this after an upload, which may finish after the screen closed.
    if (view == null) {
      return;
    }
    // paramBoolean controls only the loading dialog. The avatar path passes false because it
    // manages its own loading state.
    if (paramBoolean) {
      getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
    }
    try
    {
      AccountApi localAccountApi = loadRequester;
      UserCenterActivity localUserCenterActivity = getActivity();
      AccountApiCallback<BaseData> local2 = new AccountApiCallback<BaseData>(getActivity(), BaseData.class, paramString)
      {
        @Override
        public void onData(String paramAnonymousString, BaseData paramAnonymousBaseData)
        {
          UserCenterPresenter localUserCenterPresenter = UserCenterPresenter.this;
          if (!localUserCenterPresenter.isViewAttached()) {
            return;
          }
          localUserCenterPresenter.getActivity().dismissLoadingDialog();
          // Copies the pending avatar URL into the account, so the saved and shown account carry
          // the uploaded image. This needs account to be non-null.
          if (!TextUtils.isEmpty(localUserCenterPresenter.avatarUrl)) {
            localUserCenterPresenter.account.avatarUrl = localUserCenterPresenter.avatarUrl;
          }
          AccountStore.Holder.INSTANCE.saveAccount(localUserCenterPresenter.getActivity(), localUserCenterPresenter.account);
          UserCenterActivity localUserCenterActivity = localUserCenterPresenter.getActivity();
          // After saving, SessionState.reset and LoginNotifier.notifyLogin run in that order
          // before the view is updated.
          SessionState.reset();
          LoginNotifier.notifyLogin(localUserCenterActivity, null);
          ((UserCenterView)localUserCenterPresenter.view).showAccount(localUserCenterPresenter.account, paramAnonymousString);
        }
        
        @Override
        public void onReady()
        {
          UserCenterPresenter localUserCenterPresenter = UserCenterPresenter.this;
          if (!localUserCenterPresenter.isViewAttached()) {
            return;
          }
          // Retries with the same fields, tag and dialog choice.
          localUserCenterPresenter.updateAccount(paramHashMap, paramString, paramBoolean);
        }
      };
      localAccountApi.getClass();
      AccountApi.updateProfile(localUserCenterActivity, paramHashMap, local2);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      getActivity().dismissLoadingDialog();
      getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
    }
  }
  
  public final void logout(boolean paramBoolean)
  {
    // true skips the server and calls onLogout at once. false calls onLogout only after the server
    // responds.
    if (paramBoolean)
    {
      ((UserCenterView)view).onLogout();
    }
    else
    {
      getActivity().showLoadingDialog(getActivity().getString(R.string.xn_logout_now));
      UserCenterActivity localUserCenterActivity = getActivity();
      AccountApiCallback<BaseData> local3 = new AccountApiCallback<BaseData>(getActivity(), BaseData.class)
      {
        @Override
        public void onData(String paramAnonymousString, BaseData paramAnonymousBaseData)
        {
          UserCenterPresenter localUserCenterPresenter = UserCenterPresenter.this;
          if (!localUserCenterPresenter.isViewAttached()) {
            return;
          }
          localUserCenterPresenter.getActivity().dismissLoadingDialog();
          ((UserCenterView)localUserCenterPresenter.view).onLogout();
        }
        
        @Override
        public void onReady()
        {
          UserCenterPresenter localUserCenterPresenter = UserCenterPresenter.this;
          if (!localUserCenterPresenter.isViewAttached()) {
            return;
          }
          // Retries the server logout, opening a fresh logout dialog.
          localUserCenterPresenter.logout(false);
        }
      };
      logoutRequester.dispatch(localUserCenterActivity, local3);
    }
  }
  
  public final UserCenterActivity getActivity()
  {
    return (UserCenterActivity)((UserCenterView)view).getContext();
  }
  
  public final ArrayList getOptionItems()
  {
    // Builds a one-item list holding the logout option, with option type 1 and the xn_logout
    // label.
    if (optionsHelper != null)
    {
      Context localContext = getActivity();
      ArrayList<OptionItem> localArrayList = new ArrayList<>();
      OptionItem localOptionItem = new OptionItem();
      localOptionItem.optionType = 1;
      localOptionItem.optionName = localContext.getString(R.string.xn_logout);
      localArrayList.add(localOptionItem);
      return localArrayList;
    }
    return null;
  }
  
  /**
   * OkHttp callback for the avatar upload. It inspects only the response status, closes the
   * response at once and posts its view changes to the UI thread with runOnUiThread.
   */
  public final class AvatarUploadCallback
    implements Callback
  {
    @Override
    public void onFailure(Call paramCall, IOException paramIOException)
    {
      // Logged before the attachment check, so the failure is logged even after the screen closes.
      Log.e("UploadPortraitPresenter", String.valueOf(paramIOException));
      UserCenterPresenter localUserCenterPresenter = UserCenterPresenter.this;
      if (!localUserCenterPresenter.isViewAttached()) {
        return;
      }
      localUserCenterPresenter.getActivity().runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          // Attachment is checked again inside the Runnable because the view may detach before the
          // UI thread runs it.
          if (outerPresenter().isViewAttached())
          {
            UserCenterPresenter localUserCenterPresenter = outerPresenter();
            localUserCenterPresenter.getActivity().showToast(localUserCenterPresenter.getActivity().getString(R.string.xn_upload_img_failed));
            localUserCenterPresenter.getActivity().dismissLoadingDialog();
            ((UserCenterView)localUserCenterPresenter.view).hideLoading();
          }
        }
      });
    }
    
    @Override
    public void onResponse(Call paramCall, Response paramResponse)
      throws IOException
    {
      UserCenterPresenter localUserCenterPresenter = UserCenterPresenter.this;
      // Closed before anything else. Only the status is read afterwards, which isSuccessful still
      // allows.
      paramResponse.close();
      boolean bool = localUserCenterPresenter.isViewAttached();
      if (!bool) {
        return;
      }
      // The view's loading state is hidden for both success and failure statuses.
      localUserCenterPresenter.getActivity().runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          if (outerPresenter().isViewAttached()) {
            ((UserCenterView)outerPresenter().view).hideLoading();
          }
        }
      });
      // A 2xx status sends avatarUrl as the only profile field, tagged avatar and without a
      // loading dialog. A 200, for example, leads to updateAccount with {avatarUrl}, "avatar" and
      // false.
      if (paramResponse.isSuccessful())
      {
        HashMap<String, String> localHashMap = new HashMap<>();
        localHashMap.put("avatarUrl", localUserCenterPresenter.avatarUrl);
        localUserCenterPresenter.updateAccount(localHashMap, "avatar", false);
        return;
      }
      // Non-2xx statuses such as 413 show the upload-failed toast instead.
      localUserCenterPresenter.getActivity().runOnUiThread(new Runnable()
      {
        @Override
        public void run()
        {
          UserCenterPresenter localUserCenterPresenter = outerPresenter();
          localUserCenterPresenter.getActivity().showToast(localUserCenterPresenter.getActivity().getString(R.string.xn_upload_img_failed));
        }
      });
    }
    
    /**
     * Lets the anonymous Runnables reach the enclosing presenter, since their own this is the
     * Runnable.
     */
    final UserCenterPresenter outerPresenter()
    {
      return UserCenterPresenter.this;
    }
  }
}
