package app.account.ui;

import android.view.View;
import android.widget.AdapterView;

import app.account.listeners.CloudItemAdapter;

import com.transsion.xuanniao.account.center.view.ClearDataActivity;

/**
 * Single-choice selection over the cloud adapter's items.
 */
public final class ClearDataItemClickListener implements AdapterView.OnItemClickListener {

	/**
	 * Callback method to be invoked when an item in this AdapterView has
	 * been clicked.
	 * <p>
	 * Implementers can call getItemAtPosition(position) if they need
	 * to access the data associated with the selected item.
	 *
	 * @param parent   The AdapterView where the click happened.
	 * @param view     The view within the AdapterView that was clicked
	 *                 (this
	 *                 will be a view provided by the adapter)
	 * @param position The position of the view in the adapter.
	 * @param id       The row id of the item that was clicked.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final ClearDataActivity activity = this.activity;
		final CloudItemAdapter adapter = activity.cloudAdapter;

		// Marks only the clicked row as selected and clears every other row. A position outside
		// the list leaves no row selected.
		for (int i = 0; i < adapter.items.size(); i++) {
			adapter.items.get(i).select = (i == position);
		}
		// Redraws the list so that the new selection shows.
		adapter.notifyDataSetChanged();
	}

	public final ClearDataActivity activity;

	public ClearDataItemClickListener(ClearDataActivity activity) {
		this.activity = activity;
	}
}
