/*
 * Holds direct references to the views of one layout so callers can skip repeated lookups; the
 * constructor only stores what it is given. getRoot() switches on rootView, but the switch has
 * only a default branch, so the RelativeLayout passed as layout is returned for any value.
 */
package app.debug.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.transsion.widgetslib.widget.FootOperationBar;

public final class IncludedLayoutBinding implements ViewBinding {
  public final int rootView;

  public final ConstraintLayout divider;

  public final ImageView imgFirst;

  public final ImageView imgSecond;

  public final RelativeLayout layout;

  public final ViewPager2 viewBottom;

  public final FootOperationBar viewTop;

  /**
   * The argument order differs from the field order: viewTop comes before viewBottom and rootView
   * is last, so callers must follow this signature exactly.
   */
  public IncludedLayoutBinding(RelativeLayout layout, ConstraintLayout divider,
      ImageView imgFirst, ImageView imgSecond,
      FootOperationBar viewTop, ViewPager2 viewBottom, int rootView) {
    this.rootView = rootView;
    this.layout = layout;
    this.divider = divider;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  public final View getRoot() {
    // every variant shares the same root layout
    switch (rootView) {
      default:
        return layout;
    }
  }
}
