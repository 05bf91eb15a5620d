package core;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a choice row checks it and tells the listener; the dialog stays open.
 */
public final class ChoiceClickListener implements AdapterView.OnItemClickListener {
    public final DialogController controller;
    public final DialogInterface.OnClickListener listener;

    public ChoiceClickListener(DialogController controller, DialogInterface.OnClickListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.setCheckedItem(position);
        if (listener != null) {
            listener.onClick(controller.dialog, position);
        }
    }
}
