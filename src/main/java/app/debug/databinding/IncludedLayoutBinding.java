package app.debug.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class IncludedLayoutBinding implements ViewBinding {
  public final int rootView;

  public final View divider;

  public final ImageView imgFirst;

  public final ImageView imgSecond;

  public final RelativeLayout layout;

  public final View viewBottom;

  public final View viewTop;

  public IncludedLayoutBinding(RelativeLayout layout, View divider,
      ImageView imgFirst, ImageView imgSecond,
      View viewBottom, View viewTop, int rootView) {
    this.rootView = rootView;
    this.layout = layout;
    this.divider = divider;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  /**
   * The result is always layout. rootView is stored but cannot change it, since the switch has
   * only a default branch.
   */
  @Override
  public final View getRoot() {
    // every variant shares the same root layout
    switch (rootView) {
      default:
        return layout;
    }
  }
}
