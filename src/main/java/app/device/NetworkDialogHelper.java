/*
 * Tells whether the device has an active network on a common transport, and shows a single "no
 * network" prompt whose positive button opens network settings. The prompt is held through a weak
 * reference on a lazily created shared instance. Repeated calls therefore reuse a dialog that is
 * still showing instead of stacking new ones.
 */
package app.device;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.transsion.widgetslib.dialog.PromptDialog;
import com.transsion.xuanniao.account.R;

import java.lang.ref.WeakReference;

import dialog.DialogParams;

public final class NetworkDialogHelper {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        try {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            if (capabilities == null) {
                return false;
            }
            // Only Wi-Fi, cellular, VPN or Ethernet count; an active network on any other
            // transport, such as Bluetooth, gives false.
            return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Weak so that the shared instance does not keep a dialog, and the Context it holds, alive
     * after it is gone.
     */
    public WeakReference<PromptDialog> dialogRef;

    /**
     * The holder class is initialised only on first access to INSTANCE, which gives a lazy
     * singleton without explicit locking.
     */
    public static final class InstanceHolder {
        public static final NetworkDialogHelper INSTANCE = new NetworkDialogHelper();
    }

    public final void showNoNetworkDialog(Context context) {
        WeakReference reference = this.dialogRef;
        PromptDialog dialog = reference != null ? (PromptDialog) reference.get() : null;
        // A new dialog is built when none exists, the old one was collected, or it is no longer
        // showing; a dialog still on screen is kept as is.
        if (dialog == null || !dialog.isShowing()) {
            PromptDialog.Builder builder = new PromptDialog.Builder(context, R.style.dialog_soft_input);
            String title = context.getString(R.string.xn_no_net);
            DialogParams params = builder.params;
            params.title = title;
            params.message = context.getString(R.string.xn_set_net_note);
            builder.setPositiveButton(context.getString(R.string.xn_set_net), new NetworkSettingsClickListener(context));
            builder.setNegativeButton(context.getString(R.string.xn_cancel), (DialogInterface.OnClickListener) null);
            dialog = builder.create();
            dialogRef = new WeakReference(dialog);
        }
        // After a rebuild the new dialog is not yet showing, so it is always shown here; when the
        // old dialog is still visible, nothing happens.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
