/*
 * Receives the result of a Wi-Fi P2P group creation request. It logs the result at info level when
 * LogConfig.logLevel is at least 3, then hands it to the controller's current callback.
 */
package app.device2;

import app.transfer2.WifiP2pListener;

import android.net.wifi.p2p.WifiP2pManager;
import android.util.Log;

import logging.LogConfig;

final public class CreateGroupListener implements WifiP2pManager.ActionListener {

    public final WifiP2pController service;

    public CreateGroupListener(WifiP2pController service) {
        this.service = service;
    }

    @Override
    public void onFailure(int reason) {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "createGroup onFailure");
        }

        // The callback is read once per call and may be null, in which case nobody is notified.
        WifiP2pListener listener = service.callback;
        if (listener != null) {
            listener.onDiscoveryStarted();
        }
    }

    @Override
    public void onSuccess() {
        if (LogConfig.logLevel >= 3) {
            Log.i("obrevoBLE", "createGroup onSuccess");
        }
        WifiP2pListener listener = service.callback;
        if (listener != null) {
            listener.onDiscoveryStopped();
        }
    }
}
