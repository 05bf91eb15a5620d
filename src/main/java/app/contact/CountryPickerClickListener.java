/*
 * Opens the country selection screen when the phone input's country-code area is tapped, passing
 * the presenter's current code and name as extras and starting it for a result under the
 * activity's contactRequestCode, so the choice returns through the activity's result handling.
 */
package app.contact;

import android.content.Intent;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;

public final class CountryPickerClickListener implements PhoneInput.InputListener {
    public final BindingEmergencyContactActivity activity;

    public CountryPickerClickListener(BindingEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCountryCodeClick() {
        Intent intent = new Intent(activity, CountrySelectActivity.class);
        intent.putExtra("countryCode", activity.presenter.getCountryCode());
        intent.putExtra("countryName", activity.presenter.countryName);
        activity.startActivityForResult(intent, activity.contactRequestCode);
    }
}
