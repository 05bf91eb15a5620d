/*
 * Receives fresh account data, saves it through AccountStore under storeContext, and redraws the
 * activity only if its login presenter still has a view attached, so a detached screen is not
 * updated. A null response is ignored and onReady does nothing.
 */
package app.velbelor;

import android.content.Context;

import com.transsion.xuanniao.account.auth.view.PalmPrevActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;

import api.AccountApiCallback;
import app.account.AccountStore;

public final class PrevActivityAccountCallback extends AccountApiCallback<AccountRes> {
  public final PalmPrevActivity activity;
  public final Context storeContext;

  public PrevActivityAccountCallback(PalmPrevActivity activity, Context context, Context storeContext) {
    super(context, AccountRes.class, null);
    this.activity = activity;
    this.storeContext = storeContext;
  }

  @Override
  public void onData(String tag, AccountRes object) {
    AccountRes accountRes = (AccountRes)object;
    if (accountRes != null) {
      AccountStore.Holder.INSTANCE.saveAccount(this.storeContext, accountRes);
      if (this.activity.loginPresenter.isViewAttached()) {
        this.activity.showAccount(accountRes);
      }

    }
  }

  @Override
  public void onReady() {
  }
}
