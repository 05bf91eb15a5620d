package app.ui.scroll;

import android.view.View;

import androidx.annotation.NonNull;

import app.host.ViewHost;

/**
 * Simple wrapper that exposes a view through the {@link ViewHost}
 * abstraction.
 */
public class ViewWrapper implements ViewHost {

	public final View view;

	/**
	 * Holds the given view as is; getView always returns this same instance.
	 */
	public ViewWrapper(@NonNull View view) {
		this.view = view;
	}

	/**
	 * A plain view doesn't scroll, so it stands at both edges.
	 */
	@Override
	public boolean isAttached() {
		return true;
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@NonNull
	@Override
	public View getView() {
		return view;
	}
}
