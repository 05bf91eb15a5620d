/*
 * Holds the edit-address activity as a ContactInput focus listener; it declares no methods of its
 * own here.
 */
package app.account.listeners;

import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.widget.ContactInput;

public final class ContactInputListener implements ContactInput.FocusListener {

    public final EditAddressActivity activity;

    public ContactInputListener(EditAddressActivity activity) {
        this.activity = activity;
    }
}
