/*
 * Enlarges a child view's touch target. When run, it takes the child's hit rect in the group's
 * coordinates and stretches it to the group's full height. It widens the rect by the bar's
 * touchExpand on each side. It then installs a TouchDelegate on the group that forwards touches in
 * that area to the child.
 */
package app.footbar;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import com.transsion.widgetslib.widget.FootOperationBar;

public final class FootTouchDelegateUpdater implements Runnable {
    public final View view;
    public final View group;
    public final FootOperationBar bar;
    public final boolean rtl;

    public FootTouchDelegateUpdater(FootOperationBar bar, View view, ViewGroup group) {
        this.bar = bar;
        this.view = view;
        this.group = group;
        this.rtl = false;
    }

    @Override
    public final void run() {
        Rect assignedTar = new Rect();
        View tar = this.view;
        tar.getHitRect(assignedTar);
        Rect assignedGroup = new Rect();
        View group = this.group;
        group.getHitRect(assignedGroup);
        assignedTar.top = 0;
        // The rect is in the group's coordinate space, so spanning from 0 to the group's height
        // covers the group top to bottom.
        assignedTar.bottom = assignedGroup.height();
        if (this.rtl) {
            assignedTar.left = this.bar.touchInset;
            assignedTar.right = assignedGroup.width() - this.bar.touchInset;
        } else {
            // For example, a hit rect of 100..160 with a touchExpand of 20 becomes 80..180.
            assignedTar.left = assignedTar.left - this.bar.touchExpand;
            assignedTar.right = assignedTar.right + this.bar.touchExpand;
            // The enlarged rect is kept as the view's tag for later reads.
            tar.setTag(assignedTar);
        }
        // A view holds only one TouchDelegate, so this replaces any earlier one on the group.
        group.setTouchDelegate(new TouchDelegate(assignedTar, tar));
    }
}
