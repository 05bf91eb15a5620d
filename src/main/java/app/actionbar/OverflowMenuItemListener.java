/*
 * Forwards a popup item click to the OverflowMenu's hosts: first to the activity in field f, then
 * to the fragment in field e, each only when it is non-null.
 */
package app.actionbar;

import android.app.Activity;
import android.app.Fragment;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.transsion.widgetslib.widget.actionbar.OverflowMenu;

public final class OverflowMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final OverflowMenu menu;

    public OverflowMenuItemListener(OverflowMenu overflowMenu) {
        this.menu = overflowMenu;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        OverflowMenu overflowMenu = this.menu;
        Activity activity = overflowMenu.f;
        if (activity != null) {
            activity.onOptionsItemSelected(menuItem);
        }
        Fragment fragment = overflowMenu.e;
        if (fragment == null) {
            return false;
        }
        // The result of onOptionsItemSelected is ignored, and false is returned on both paths
        // whether or not a host handled the item.
        fragment.onOptionsItemSelected(menuItem);
        return false;
    }
}
