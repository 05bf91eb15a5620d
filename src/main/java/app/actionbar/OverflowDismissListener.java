/*
 * Resets the owning OverflowMenu when its popup closes: field g is set to false and the menu view
 * is deselected, so both states clear together.
 */
package app.actionbar;

import android.widget.PopupMenu;

import com.transsion.widgetslib.widget.actionbar.OverflowMenu;

public final class OverflowDismissListener implements android.widget.PopupMenu.OnDismissListener {

    public final OverflowMenu menu;

    public OverflowDismissListener(OverflowMenu overflowMenu) {
        this.menu = overflowMenu;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        OverflowMenu overflowMenu = this.menu;
        overflowMenu.g = false;
        overflowMenu.setSelected(false);
    }
}
