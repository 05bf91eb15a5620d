/*
 * Abstract data-binding base that holds three ImageViews and a TextView. It passes a local field
 * count of zero to ViewDataBinding, so it registers no observed fields of its own. DEFAULT_VALUE
 * is always zero.
 */
package health.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class MultiImageBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	public final ImageView first;
	public final ImageView second;
	public final ImageView third;
	public final TextView title;

	static {
		DEFAULT_VALUE = 0;
	}

	public MultiImageBinding(Object bindingComponent, View root, ImageView first, ImageView second, ImageView third, TextView noDataText) {
		super(bindingComponent, root, 0);
		this.first = first;
		this.second = second;
		this.third = third;
		// The noDataText parameter is stored as title.
		this.title = noDataText;
	}
}
