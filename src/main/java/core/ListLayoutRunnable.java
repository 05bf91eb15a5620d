package core;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Runs once the list's parent is laid out and puts the custom view below the list.
 */
public final class ListLayoutRunnable implements Runnable {
    public final DialogController controller;
    public final ViewGroup listParent;

    public ListLayoutRunnable(DialogController controller, ViewGroup listParent) {
        this.controller = controller;
        this.listParent = listParent;
    }

    @Override
    public void run() {
        if (controller.customViewLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controller.customViewLayout.getLayoutParams();
        params.addRule(RelativeLayout.BELOW, listParent.getId());
        controller.customViewLayout.setLayoutParams(params);
    }
}
