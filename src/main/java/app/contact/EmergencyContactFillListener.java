/*
 * Fills the emergency-contact form from a picked contact, setting name, phone and email only when
 * each is non-empty and moving a leading international code into the presenter and phone input.
 */
package app.contact;

import android.text.TextUtils;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.center.view.ContactPicker;

public final class EmergencyContactFillListener implements ContactPicker.ContactCallback {
    public final BindingEmergencyContactActivity activity;

    public EmergencyContactFillListener(BindingEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContactPicked(String name, String phone, String email) {
        if (!TextUtils.isEmpty(name)) {
            activity.contactInput.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            // E.g. "+86-138-0000" becomes "+86 138 0000"; the first space at index 3 gives country
            // code "86" and leaves " 138 0000".
            if (phone.contains("+") && phone.indexOf("+") == 0) {
                phone = phone.replace("-", " ");
                int i = phone.indexOf(" ");
                // With no separator after the plus, nothing is split off and the presenter's
                // country code is left unchanged.
                if (i > 0) {
                    activity.presenter.countryCode = phone.substring(1, i);
                    activity.phoneInput.setCc(activity.presenter.getFormattedCountryCode());
                    phone = phone.substring(i);
                }
            }
            phone = phone.replaceAll("[[\\s-:punct:]]", "");
            activity.phoneInput.setText(phone);
        }
        if (!TextUtils.isEmpty(email)) {
            activity.emailInput.setText(email);
        }
    }
}
