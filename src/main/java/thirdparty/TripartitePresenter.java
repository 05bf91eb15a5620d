/*
 * Drives a screen of third-party accounts linked to the user's account. It loads that list from
 * the account service, unbinds an entry, and requests a third-party access token, then reports
 * results to the attached TripartiteView. Each request opens a loading dialog on the view's
 * activity, and each response callback checks isViewAttached before touching the screen. An
 * onReady callback calls the same method again, so the request restarts from the top. The fetched
 * list is cached in tripartites, queried by the binding checks and pruned after a successful
 * unbind.
 */
package thirdparty;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.bind.third.view.TripartiteListActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.mvpbase.BasePresenter;
import com.transsion.xuanniao.account.model.data.ApplyTokenReq;
import com.transsion.xuanniao.account.model.data.ApplyTokenRes;
import com.transsion.xuanniao.account.model.data.TripartiteListRes;

import account.request.AccountApi;

import api.AccountApiCallback;
import api.DeviceIdProvider;
import api.NetworkProxy;

import app.device.AppUtils;
import app.device.NetworkDialogHelper;
import app.seltalio.PalmTracker;
import app.ui.base.ThemedActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class TripartitePresenter extends BasePresenter<TripartiteView> {
    /**
     * This class only ever sets this to true, after a successful unbind.
     */
    public boolean unbound = false;
    public final AccountApi listClient;
    public final AccountApi tokenClient;
    public boolean havePhoneOrEmail;
    public String accountId;
    /**
     * Null until the first successful load; each load replaces it wholesale, and each successful
     * unbind removes entries from it in place.
     */
    public ArrayList<TripartiteListRes.Tripartite> tripartites;

    public TripartitePresenter() {
        this.listClient = new AccountApi(0);
        this.tokenClient = new AccountApi(1);
    }

    /**
     * Linear scan for an entry whose thirdType is 2; both a null list (nothing loaded yet) and an
     * empty list give false.
     */
    public final boolean hasTypeTwoBinding() {
        if (this.tripartites != null) {
            for (int i = 0; i < this.tripartites.size(); i++) {
                if (2 == this.tripartites.get(i).thirdType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan for type 7, the type the unbind tracking tags as "LE".
     */
    public final boolean hasLeBinding() {
        if (this.tripartites != null) {
            for (int i = 0; i < this.tripartites.size(); i++) {
                if (7 == this.tripartites.get(i).thirdType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan for type 8, tagged "VK" by the unbind tracking.
     */
    public final boolean hasVkBinding() {
        if (this.tripartites != null) {
            for (int i = 0; i < this.tripartites.size(); i++) {
                if (8 == this.tripartites.get(i).thirdType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan for type 1, tagged "FB" by the unbind tracking; type 2 above falls into the "GG"
     * tag there.
     */
    public final boolean hasFacebookBinding() {
        if (this.tripartites != null) {
            for (int i = 0; i < this.tripartites.size(); i++) {
                if (1 == this.tripartites.get(i).thirdType) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns silently when no view is attached. Otherwise it shows the verifying dialog and sends
     * a token request stamped with the package name, the MD5 of the app signature, the device id
     * and the current time. The token reaches the view through onTokenReceived together with the
     * requested type.
     */
    public final void applyToken(final int thirdType) {
        if (!this.isViewAttached()) {
            return;
        }
        final TripartiteListActivity tripartiteListActivity = this.getActivity();
        this.getActivity().showLoadingDialog(tripartiteListActivity.getString(R.string.xn_loading_verify_account));
        final ApplyTokenReq applyTokenReq = new ApplyTokenReq();
        applyTokenReq.setPkgName(tripartiteListActivity.getPackageName());
        applyTokenReq.setSign(AppUtils.getAppSignatureMd5(tripartiteListActivity));
        applyTokenReq.setDeviceId(DeviceIdProvider.getDeviceId(tripartiteListActivity));
        // Wall-clock milliseconds, so the value follows the device clock.
        applyTokenReq.setApplyTime(System.currentTimeMillis());
        try {
            AccountApi.applyThirdAccessToken(tripartiteListActivity, applyTokenReq, (AccountApiCallback<ApplyTokenRes>)new AccountApiCallback<ApplyTokenRes>((Context)tripartiteListActivity, (Class<ApplyTokenRes>)ApplyTokenRes.class) {
                @Override
                public final void showError(final BaseData baseData, final String s) {
                    // Errors arriving after the view detaches are dropped rather than shown.
                    if (!TripartitePresenter.this.isViewAttached()) {
                        return;
                    }
                    super.showError(baseData, s);
                }
                
                @Override
                public final void onData(final String s, final ApplyTokenRes applyTokenRes) {
                    final TripartitePresenter presenter = TripartitePresenter.this;
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    presenter.getActivity().dismissLoadingDialog();
                    // A null response is treated like a network failure: the user sees the
                    // unavailable toast and the view receives no token.
                    if (applyTokenRes != null) {
                        ((TripartiteView)presenter.view).onTokenReceived(thirdType, applyTokenRes.getToken());
                    }
                    else {
                        presenter.getActivity().showToast(tripartiteListActivity.getString(R.string.xn_net_unavailable));
                    }
                }
                
                @Override
                public final void onReady() {
                    final TripartitePresenter presenter = TripartitePresenter.this;
                    if (!presenter.isViewAttached()) {
                        return;
                    }
                    // Restarts the whole request, including a new loading dialog and a fresh
                    // applyTime.
                    presenter.applyToken(thirdType);
                }
            });
        }
        catch (Exception e) {
            // The trace is logged before the attach check, so it is kept even when the screen is
            // already gone.
            Log.d("com.sample.account.log", Log.getStackTraceString((Throwable)e));
            if (!this.isViewAttached()) {
                return;
            }
            this.getActivity().dismissLoadingDialog();
            this.getActivity().showToast(this.getActivity().getString(R.string.xn_net_unavailable));
        }
    }
    
    /**
     * Unlike applyToken, this starts without an attach check, so it needs an attached view;
     * getActivity is called before any request is made.
     */
    public final void loadTripartiteList() {
        this.getActivity().showLoadingDialog(this.getActivity().getString(R.string.xn_loading));
        final ThemedActivity themedActivity = this.getActivity();
        final AccountApiCallback<TripartiteListRes> callback = new AccountApiCallback<TripartiteListRes>((Context)this.getActivity(), TripartiteListRes.class) {
            @Override
            public final void onData(final String s, final TripartiteListRes tripartiteListRes) {
                final TripartitePresenter presenter = TripartitePresenter.this;
                if (!presenter.isViewAttached()) {
                    return;
                }
                presenter.getActivity().dismissLoadingDialog();
                // The cached list is replaced by the response's entries before the view is asked
                // to redraw, so the view reads the new list.
                presenter.tripartites = tripartiteListRes.tripartite;
                ((TripartiteView)presenter.view).refreshList();
            }
            
            @Override
            public final void onReady() {
                final TripartitePresenter presenter = TripartitePresenter.this;
                if (!presenter.isViewAttached()) {
                    return;
                }
                // Repeats the load from the start, reopening the loading dialog.
                presenter.loadTripartiteList();
            }
        };
        // The singleton helper is fetched up front because the no-network branch needs it.
        final NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(themedActivity)) {
            // GET with no parameters to the third-list path, turned into a full URL by
            // buildAccountUrl.
            NetworkProxy.getAsync(themedActivity, app.utils.AppUtils.buildAccountUrl("/app/account/third-list"), null, callback);
        }
        else {
            // Without a network the request is skipped and the network dialog is shown
            if (themedActivity instanceof ThemedActivity) {
                themedActivity.dismissLoadingDialog();
            }
            if (themedActivity instanceof Activity) {
                dialogHelper.showNoNetworkDialog(themedActivity);
            }
        }
    }
    
    /**
     * Needs an attached view, like the list load. It posts thirdType to the unbind path. On
     * success it drops matching entries from the cached list and refreshes the view. Both success
     * and failure record a tracking event tagged by type.
     */
    public final void unbindThirdParty(final int thirdType) {
        this.getActivity().showLoadingDialog(this.getActivity().getString(R.string.xn_loading));
        final ThemedActivity themedActivity = this.getActivity();
        // The extra argument is the type as a string; onData compares each cached entry's type, as
        // a string, with the string it receives.
        final AccountApiCallback<BaseData> callback = new AccountApiCallback<BaseData>((Context)this.getActivity(), BaseData.class, String.valueOf(thirdType)) {
            @Override
            public final void showError(final BaseData baseData, final String s) {
                // The failure is tracked with result 0 and the server's code, after the default
                // error handling.
                super.showError(baseData, s);
                final PalmTracker instance = PalmTracker.getInstance((Context)TripartitePresenter.this.getActivity());
                final int type = thirdType;
                String s2;
                // Types 1, 7 and 8 get their own tags; every other type, including 2, is tagged
                // "GG". For example, type 8 failing with code 500 is tracked as (0, "VK", "500").
                if (type == 1) {
                    s2 = "FB";
                }
                else if (type == 7) {
                    s2 = "LE";
                }
                else if (type == 8) {
                    s2 = "VK";
                }
                else {
                    s2 = "GG";
                }
                instance.trackBindResult(0, s2, String.valueOf(baseData.code));
            }
            
            @Override
            public final void onData(final String s, final BaseData baseData) {
                final TripartitePresenter presenter = TripartitePresenter.this;
                if (!presenter.isViewAttached()) {
                    return;
                }
                final PalmTracker instance = PalmTracker.getInstance((Context)presenter.getActivity());
                final int type = thirdType;
                String s2;
                if (type == 1) {
                    s2 = "FB";
                }
                else if (type == 7) {
                    s2 = "LE";
                }
                else if (type == 8) {
                    s2 = "VK";
                }
                else {
                    s2 = "GG";
                }
                // Success is tracked with result 1 and an empty code.
                instance.trackBindResult(1, s2, "");
                presenter.getActivity().dismissLoadingDialog();
                presenter.unbound = true;
                if (presenter.tripartites != null) {
                    // Iterator.remove avoids the ConcurrentModificationException that removing
                    // inside a for-each loop would throw. Every matching entry is removed, not
                    // only the first.
                    final Iterator<TripartiteListRes.Tripartite> iterator = presenter.tripartites.iterator();
                    while (iterator.hasNext()) {
                        if (String.valueOf(iterator.next().thirdType).equals(s)) {
                            iterator.remove();
                        }
                    }
                }
                ((TripartiteView)presenter.view).refreshList();
            }
            
            @Override
            public final void onReady() {
                final TripartitePresenter presenter = TripartitePresenter.this;
                if (!presenter.isViewAttached()) {
                    return;
                }
                // Re-sends the unbind for the same type from the start.
                presenter.unbindThirdParty(thirdType);
            }
        };
        final HashMap<String, Object> params = new HashMap<>();
        // thirdType goes into the body map as a boxed Integer.
        params.put("thirdType", thirdType);
        final NetworkDialogHelper dialogHelper = NetworkDialogHelper.InstanceHolder.INSTANCE;
        if (NetworkDialogHelper.isNetworkAvailable(themedActivity)) {
            NetworkProxy.postAsync(themedActivity, app.utils.AppUtils.buildAccountUrl("/app/account/third-unbind"), params, callback);
        }
        else {
            // Without a network the request is skipped and the network dialog is shown
            if (themedActivity instanceof ThemedActivity) {
                themedActivity.dismissLoadingDialog();
            }
            if (themedActivity instanceof Activity) {
                dialogHelper.showNoNetworkDialog(themedActivity);
            }
        }
    }

    /**
     * Needs an attached view whose context is a TripartiteListActivity; otherwise the dereference
     * or the cast fails.
     */
    public final TripartiteListActivity getActivity() {
        return (TripartiteListActivity)((TripartiteView)this.view).getContext();
    }
}
