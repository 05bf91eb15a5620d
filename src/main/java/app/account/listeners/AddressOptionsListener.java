/*
 * Handles a choice from an address's options list: item 0 copies the address text to the clipboard
 * and shows a toast, and any other item opens a delete confirmation whose Delete button is wired
 * to AddressDeleteListener for the same activity and address.
 */
package app.account.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;
import com.transsion.xuanniao.account.center.view.MyAddressActivity;
import com.transsion.xuanniao.account.model.data.AddressesListRes;

public final class AddressOptionsListener implements DialogInterface.OnClickListener {

    public final MyAddressActivity activity;
    public final AddressesListRes.Address address;

    public AddressOptionsListener(MyAddressActivity activity, AddressesListRes.Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only index 0 is checked, so every other index, not just 1, leads to the delete prompt.
        if (which == 0) {
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip is labelled "address" and carries only the address field of the entry.
            ClipData clipData = ClipData.newPlainText("address", address.address);
            clipboardManager.setPrimaryClip(clipData);
            activity.showToast(activity.getString(R.string.xn_address_copy));
        } else {
            PromptDialog.Builder builder = new PromptDialog.Builder(activity, R.style.dialog_soft_input);
            String title = activity.getString(R.string.xn_address_delete);
            builder.params.title = title;
            // Deletion itself happens only when the user taps this button; choosing the menu item
            // just asks.
            builder.setPositiveButton(activity.getString(R.string.xn_delete), new AddressDeleteListener(activity, address));
            builder.setNegativeButton(activity.getString(R.string.xn_cancel), null);
            PromptDialog dialog_ = builder.show();
            Button button = dialog_.getButton(DialogInterface.BUTTON_POSITIVE);
            // The button is fetched after show, when the dialog has created it; delete is shown
            // in the error colour.
            button.setTextColor(activity.getColor(R.color.xn_error_text));
        }
    }
}
