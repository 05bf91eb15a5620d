/*
 * Turns a tap on a list row into a DialogInterface click whose which argument is the row's
 * position, then dismisses the controller's dialog.
 */
package core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a plain row tells the listener, then closes the dialog.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogController controller;
    public final DialogInterface.OnClickListener listener;

    public ItemClickListener(DialogController controller, DialogInterface.OnClickListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listener != null) {
            listener.onClick(controller.dialog, position);
        }
        // Dismissal runs even with no listener set, so a plain row always closes the dialog.
        controller.dialog.dismiss();
    }
}
