/*
 * View binding that exposes a CardView root and one TextView; getRoot returns that card.
 */
package health.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardViewBinding implements androidx.viewbinding.ViewBinding {
	public final CardView rootView;
	public final TextView title;

	public CardViewBinding(CardView rootView, TextView noDataText) {
		this.rootView = rootView;
		// The noDataText argument is stored as title.
		this.title = noDataText;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

}
