/*
 * Abstract data-binding base that holds one ImageView and passes ViewDataBinding a local field
 * count of zero. DEFAULT_VALUE is always zero.
 */
package health.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE;
	public final ImageView imageView;

	static {
		DEFAULT_VALUE = 0;
	}

	public SingleImageBinding(Object bindingComponent, View root, ImageView bg) {
		super(bindingComponent, root, 0);
		this.imageView = bg;
	}
}
