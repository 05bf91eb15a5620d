/*
 * Opens the country picker when the country-code part of the account input is tapped, passing the
 * presenter's current code as the countryCode extra. The pick comes back to the activity through
 * startActivityForResult under the activity's requestCode.
 */
package verify;

import android.content.Intent;

import com.transsion.xuanniao.account.comm.widget.AccountInput;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.verify.view.VerifyAccountActivity;

public final class VerifyAccountCountryListener implements AccountInput.InputListener {
    public final VerifyAccountActivity activity;

    public VerifyAccountCountryListener(VerifyAccountActivity activity) {
        this.activity = activity;
    }

    @Override // com.transsion.xuanniao.account.comm.widget.AccountInput.InputListener
    public final void onCcClick() {
        Intent intent = new Intent(this.activity, (Class<?>) CountrySelectActivity.class);
        intent.putExtra("countryCode", this.activity.presenter.getCountryCode());
        this.activity.startActivityForResult(intent, this.activity.requestCode);
    }
}
