/*
 * Opens the country picker from the country code of the bind-phone screen, handing it the
 * presenter's current code and name.
 */
package listener;

import android.content.Intent;

import com.transsion.xuanniao.account.bind.phone.view.BindingPhoneActivity;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;

/** The country code of the bind-phone screen opens the country picker. */
public final class BindPhoneInputListener implements PhoneInput.InputListener {
    public final BindingPhoneActivity activity;

    public BindPhoneInputListener(BindingPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountryCodeClick() {
        Intent intent = new Intent(activity, CountrySelectActivity.class);
        // The picker gets the present code and name as the extras countryCode and countryName.
        intent.putExtra("countryCode", activity.presenter.getCountryCode());
        intent.putExtra("countryName", activity.presenter.countryName);
        // The choice comes back to the activity's result handling under its own requestCode.
        activity.startActivityForResult(intent, activity.requestCode);
    }
}
