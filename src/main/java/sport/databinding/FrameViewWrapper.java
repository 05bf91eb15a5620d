/*
 * Wraps an existing FrameLayout as a ViewBinding whose root is that same layout; it inflates
 * nothing.
 */
package sport.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameViewWrapper implements ViewBinding {
  public final FrameLayout rootView;

  public FrameViewWrapper(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
