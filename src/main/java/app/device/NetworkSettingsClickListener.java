/*
 * Opens the wireless settings screen when the dialog button is pressed, using the Context captured
 * at construction.
 */
package app.device;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class NetworkSettingsClickListener implements DialogInterface.OnClickListener
{
    public NetworkSettingsClickListener(Context context) {
        this.context = context;
    }

    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context = this.context;
        try {
            // Any exception starting this screen, such as no activity handling the action,
            // switches to the fallback.
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            context.startActivity(intent);
        } catch (Exception e) {
            // Fall back to the Wi-Fi settings screen
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // An exception from this fallback start is not caught and propagates out of onClick.
            context.startActivity(intent);
        }
    }
}
