/*
 * On a long click, opens a two-option prompt for one address and passes that address to an
 * AddressOptionsListener, which handles the chosen option.
 */
package app.account.ui;

import android.view.View;

import app.account.listeners.AddressOptionsListener;
import app.fitness.data.AddressAdapter;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

import dialog.DialogParams;

public final class AddressLongClickListener implements View.OnLongClickListener {

	@Override
	public final boolean onLongClick(View v) {
		final AddressAdapter.ItemListener listener = this.adapter.listener;
		// Nothing is shown unless the adapter has an ItemListener, and that listener itself is
		// never called.
		if (listener != null) {
			final MyAddressActivity activity = this.adapter.activity;
			String[] addressOptions = new String[]{
					activity.getString(R.string.xn_edit_address_list_1),
					activity.getString(R.string.xn_edit_address_list_2)
			};

			final PromptDialog.Builder builder = new PromptDialog.Builder(activity, R.style.dialog_soft_input);
			final DialogParams params = builder.params;
			params.title = activity.getString(R.string.xn_operating_address);
			// The address is fixed at construction, so each row's listener must be built with its
			// own address.
			final AddressOptionsListener optionsListener = new AddressOptionsListener(activity, this.address);
			params.items = addressOptions;
			params.onClickListener = optionsListener;
			builder.show();
		}
		// Returns false, which reports the long click to the view as not consumed.
		return false;
	}

	public final AddressAdapter adapter;
	public final AddressesListRes.Address address;

	public AddressLongClickListener(AddressAdapter adapter, AddressesListRes.Address address) {
		this.adapter = adapter;
		this.address = address;
	}
}
