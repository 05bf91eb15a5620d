package sport.databinding;

import android.view.View;
import android.widget.FrameLayout;

import binding.RootViewProvider;

/**
 * Exposes a FrameLayout as the root view of a RootViewProvider.
 */
public final class FrameViewWrapper implements RootViewProvider {
  public final FrameLayout rootView;

  public FrameViewWrapper(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRootView() {
    return rootView;
  }
}
