/*
 * Holds the edit-address activity as a PhoneInput edit-focus callback; it declares no methods of
 * its own here.
 */
package app.account.listeners;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.widget.PhoneInput;

public final class PhoneInputListener implements PhoneInput.EditFocusCallback {

    public final EditAddressActivity activity;

    public PhoneInputListener(EditAddressActivity activity) {
        this.activity = activity;
    }
}
