package util;

import android.view.View;

/**
 * List set-up shared by the account screens and popups.
 */
public final class ListViewUtil {

    private ListViewUtil() {
    }

    /**
     * The lists sit inside over-bound scroll views and popups that draw the edge effect
     * themselves, so the list's own over-scroll is turned off.
     */
    public static void setupList(View list) {
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
