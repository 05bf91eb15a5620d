/*
 * Abstract data-binding base that holds one TextView and passes ViewDataBinding a local field
 * count of zero. DEFAULT_VALUE is always zero.
 */
package health.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	public final TextView title;

	static {
		DEFAULT_VALUE = 0;
	}

	public SingleTextBinding(Object bindingComponent, View root, TextView noDataText) {
		super(bindingComponent, root, 0);
		// The noDataText argument becomes title.
		this.title = noDataText;
	}
}
