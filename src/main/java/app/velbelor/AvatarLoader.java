/*
 * Shows the current account's avatar in a round image view once a Base64 bitmap save completes,
 * preferring the saved local copy over the account's remote URL.
 */
package app.velbelor;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.auth.view.VelbeLorActivity2;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.model.data.AccountRes;

import app.device.Base64BitmapUtils;

public final class AvatarLoader implements Base64BitmapUtils.OnBitmapSavedListener {
  public final VelbeLorActivity2 activity;
  public final AccountRes currentAccount;
  public final RoundImageView avatarView;

  public AvatarLoader(VelbeLorActivity2 activity, AccountRes accountRes, RoundImageView avatarView) {
    this.activity = activity;
    this.currentAccount = accountRes;
    this.avatarView = avatarView;
  }

  @Override
  public void onBitmapSaved(String localAvatarUrl) {
    // A null path means no local copy is available, so the account's own avatarUrl is loaded
    // instead.
    if (localAvatarUrl == null) {
      localAvatarUrl = currentAccount.avatarUrl;
    }

    RequestBuilder<Drawable> requestBuilder = Glide.with(this.activity.getApplicationContext()).load(localAvatarUrl);
    RequestOptions options = new RequestOptions();
    // The default portrait covers loading, failed loads and a null model, for example when both
    // the saved path and avatarUrl are null.
    requestBuilder.apply(options.placeholder(R.drawable.xn_portrait_default).error(R.drawable.xn_portrait_default).fallback(R.drawable.xn_portrait_default)).into(avatarView);
  }
}
