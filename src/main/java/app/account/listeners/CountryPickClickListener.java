/*
 * Opens the country picker when the country code of a phone field is tapped, passing the current
 * code and name so the picker can show them.
 */
package app.account.listeners;

import android.content.Intent;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;
import com.transsion.xuanniao.account.login.view.CountrySelectActivity;

public final class CountryPickClickListener implements PhoneInput.InputListener {
    public final EditAddressActivity activity;

    public CountryPickClickListener(EditAddressActivity editAddressActivity) {
        this.activity = editAddressActivity;
    }

    @Override
    public void onCountryCodeClick() {
        Intent intent = new Intent(activity, CountrySelectActivity.class);
        intent.putExtra("countryCode", activity.presenter.getCountryCode());
        intent.putExtra("countryName", activity.presenter.countryName);
        EditAddressActivity activity_ = activity;
        // The picked country comes back through the activity's onActivityResult under
        // REQUEST_CODE_COUNTRY.
        activity_.startActivityForResult(intent, activity_.REQUEST_CODE_COUNTRY);
    }

}
