/*
 * On a tap of the contact icon, launches the edit-address screen's contact picker, but only when
 * its permission check returns true.
 */
package app.account.listeners;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.widget.ContactInput;

public final class ContactInputToggleListener implements ContactInput.ContactClickListener {

    public final EditAddressActivity activity;

    public ContactInputToggleListener(EditAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContactClick() {
        if (activity.contactPicker.checkPermissions()) {
            activity.contactPicker.launchContactPicker();
        }
    }
}
