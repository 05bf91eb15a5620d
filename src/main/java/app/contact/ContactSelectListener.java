/*
 * Handles a tap on the emergency-contact field: it sends an analytics event, then opens the
 * contact picker only if the picker's permission check passes.
 */
package app.contact;

import com.transsion.xuanniao.account.bind.contact.view.BindingEmergencyContactActivity;
import com.transsion.xuanniao.account.comm.widget.ContactInput;

import app.seltalio.PalmTracker;

public final class ContactSelectListener implements ContactInput.ContactClickListener {
    public final BindingEmergencyContactActivity activity;

    public ContactSelectListener(BindingEmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContactClick() {
        PalmTracker.getInstance(activity).sendEvent(null, "add_emergency_select_cl");

        // If checkPermissions returns false no picker opens, though the event above was already
        // sent.
        if (activity.contactPicker.checkPermissions()) {
            activity.contactPicker.launchContactPicker();
        }
    }
}
