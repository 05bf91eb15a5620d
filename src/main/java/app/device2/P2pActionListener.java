/*
 * Relays a Wi-Fi P2P action result to the controller's callback. A failure passes the framework's
 * reason code to onError, and a success calls onConnectionLost.
 */
package app.device2;

import app.transfer2.WifiP2pListener;

import android.net.wifi.p2p.WifiP2pManager;

final public class P2pActionListener implements WifiP2pManager.ActionListener {

    public final WifiP2pController service;

    public P2pActionListener(WifiP2pController service) {
        this.service = service;
    }

    @Override
    public void onFailure(int reason) {
        // Nothing is notified when no callback is set.
        WifiP2pListener listener = service.callback;
        if (listener != null) {
            listener.onError(reason);
        }
    }

    @Override
    public void onSuccess() {
        WifiP2pListener listener = service.callback;
        if (listener != null) {
            listener.onConnectionLost();
        }
    }
}
