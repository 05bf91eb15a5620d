package app.account.ui;

import android.content.Intent;
import android.view.View;

import app.seltalio.PalmTracker;

import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import app.fitness.data.AddressAdapter;

import java.util.ArrayList;

/**
 * Opens the edit screen for the address whose list index is stored in the clicked view's tag.
 */
public final class AddressEditClickListener implements View.OnClickListener {

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public final void onClick(View v) {
		// The tag must hold a decimal index into adapter.data. A null or non-numeric tag
		// throws NumberFormatException.
		final int tag = Integer.parseInt(String.valueOf(v.getTag()));

		final AddressAdapter.ItemListener listener = adapter.listener;
		// Without a listener, the click does nothing.
		if (listener != null) {
			AddressesListRes.Address address = null;
			ArrayList<AddressesListRes.Address> addressList = adapter.data;
			// With no address list, the edit screen receives a null address.
			if (addressList != null) {
				address = addressList.get(tag);
			}

			MyAddressActivity activity1 = adapter.activity;
			PalmTracker.getInstance(activity1).sendEvent(null, "address_edit_cl");
			Intent intent = new Intent(activity1, EditAddressActivity.class);
			// The title extra is a string resource ID, not text.
			intent.putExtra("title", R.string.xn_address_edit);
			intent.putExtra("address", address);
			// The result comes back under addAddressRequestCode.
			activity1.startActivityForResult(intent, activity1.addAddressRequestCode);
		}
	}

	public final AddressAdapter adapter;

	public AddressEditClickListener(AddressAdapter adapter) {
		this.adapter = adapter;
	}
}
