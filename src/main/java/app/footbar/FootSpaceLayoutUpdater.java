/*
 * Resizes the os_foot_opt_space Space inside a parent view to match measured content. Its width
 * comes from the layout or from the icon, depending on the bar's useLayoutWidth flag, and its
 * height comes from the layout. It reads measured sizes, so it is meant to run once layout has
 * measured them.
 */
package app.footbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import com.transsion.widgetslib.R;
import com.transsion.widgetslib.widget.FootOperationBar;

public final class FootSpaceLayoutUpdater implements Runnable {
    public final LinearLayout layout;
    public final ImageView icon;
    public final View parent;
    public final FootOperationBar bar;

    public FootSpaceLayoutUpdater(FootOperationBar bar, ViewGroup parent, LinearLayout layout, ImageView icon) {
        this.bar = bar;
        this.parent = parent;
        this.layout = layout;
        this.icon = icon;
    }

    @Override
    public final void run() {
        View group = this.parent;
        Space space = group.findViewById(R.id.os_foot_opt_space);
        // Nothing happens if the parent holds no such Space.
        if (space != null) {
            ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
            int spaceWidth = this.bar.useLayoutWidth ? this.layout.getMeasuredWidth() : this.icon.getMeasuredWidth();
            // A zero measured width, as before measurement, leaves the existing width untouched;
            // an icon measured at 48 px, for example, sets the width to 48.
            if (spaceWidth > 0) {
                layoutParams.width = spaceWidth;
            }
            int spaceHeight = this.layout.getMeasuredHeight();
            if (spaceHeight > 0) {
                layoutParams.height = spaceHeight;
            }
            // Reassigning the params requests a new layout, so the new size takes effect.
            space.setLayoutParams(layoutParams);
        }
    }
}
