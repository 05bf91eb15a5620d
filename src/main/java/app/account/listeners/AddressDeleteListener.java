/*
 * Confirms deletion of one saved address: when the positive button of the delete prompt is tapped,
 * it asks the address screen's presenter to delete that address by its id.
 */
package app.account.listeners;

import android.content.DialogInterface;

import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

public final class AddressDeleteListener implements DialogInterface.OnClickListener {

    public final MyAddressActivity activity;
    public final AddressesListRes.Address address;

    public AddressDeleteListener(MyAddressActivity activity, AddressesListRes.Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.deleteAddress(address.id);
    }

}
