/*
 * Copies a contact picked from the contact picker into the edit-address form. The name fills the
 * contact field. A phone number that starts with "+" is split into a dial code, which is handed to
 * the presenter, and a local part. The contact and phone error labels are then shown or hidden by
 * whether their fields ended up empty, so a pick that fills neither field shows both errors.
 */
package com.transsion.xuanniao.account.center.view;

import android.text.TextUtils;
import android.view.View;

public final class AddressFillListener implements ContactPicker.ContactCallback {
    public final EditAddressActivity activity;

    public AddressFillListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContactPicked(String name, String phone, String email) {
        if (!TextUtils.isEmpty(name)) {
            activity.contactInput.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {
            // Only a leading "+" counts as a dial code: dashes become spaces and the digits
            // between "+" and the first space are the code. For example, "+234-801-555" becomes
            // "+234 801 555", idx is 4, the dial code is "234" and the phone becomes " 801 555".
            // Without a space the whole string is kept.
            if (phone.contains("+") && phone.indexOf("+") == 0) {
                phone = phone.replace("-", " ");
                int idx = phone.indexOf(" ");
                if (idx > 0) {
                    activity.presenter.dialCode = phone.substring(1, idx);
                    activity.phoneInput.setCc(activity.presenter.getDialCode());
                    phone = phone.substring(idx);
                }
            }
            // Removes whitespace and every punctuation mark except "+", so " 801 555" becomes
            // "801555".
            phone = phone.replaceAll("[\\s\\p{Punct}&&[^+]]", "");
            activity.phoneInput.setText(phone);
        }

        if (TextUtils.isEmpty(activity.contactInput.getText())) {
            activity.contactError.setVisibility(View.VISIBLE);
        } else {
            activity.contactError.setVisibility(View.INVISIBLE);
        }
        if (TextUtils.isEmpty(activity.phoneInput.getText())) {
            activity.phoneError.setVisibility(View.VISIBLE);
        } else {
            activity.phoneError.setVisibility(View.INVISIBLE);
        }
    }
}
