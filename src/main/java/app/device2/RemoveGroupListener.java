/*
 * Handles the result of removing a Wi-Fi P2P group. A failure is logged as an error when logLevel
 * is at least 1, and a success clears the controller's session.
 */
package app.device2;

import app.text.MathTextHelper;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import logging.LogConfig;

final public class RemoveGroupListener implements WifiP2pManager.ActionListener {

    public final WifiP2pController service;

    public RemoveGroupListener(WifiP2pController service) {
        this.service = service;
    }

    @Override
    public void onFailure(int reason) {
        String mes = MathTextHelper.formatString(reason, "removeGroup onFailure:", "mes");
        if (LogConfig.logLevel >= 1) {
            Log.e("obrevoBLE", mes);
        }
    }

    @Override
    public void onSuccess() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "removeGroup onSuccess");
        }
        // After a successful removal, any later reader of service.session sees null.
        service.session = null;
    }
}
