/*
 * Opens the country picker for the phone verification screen, passing the presenter's current code
 * and country name as extras. The pick returns to the activity under its requestCode. Unlike the
 * account screen's listener, it sends the name too.
 */
package verify;

import android.content.Intent;

import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.verify.view.VerifyPhoneActivity;

public final class VerifyPhoneCountryListener implements PhoneInput.InputListener {
    public final VerifyPhoneActivity activity;

    public VerifyPhoneCountryListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override // com.transsion.xuanniao.account.comm.widget.PhoneInput.InputListener
    public final void onCountryCodeClick() {
        Intent intent = new Intent(this.activity, (Class<?>) CountrySelectActivity.class);
        intent.putExtra("countryCode", this.activity.presenter.getCountryCode());
        intent.putExtra("countryName", this.activity.presenter.countryName);
        this.activity.startActivityForResult(intent, this.activity.requestCode);
    }
}
