/*
 * Listener for Wi-Fi Direct events built on WifiP2pManager.ChannelListener, so implementers also
 * receive onChannelDisconnected. It reports peers, enabled state, discovery start and stop,
 * connection, disconnection and loss, errors, group and connection info with device collections,
 * device changes and an address.
 */
package app.transfer2;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.Collection;

public interface WifiP2pListener extends WifiP2pManager.ChannelListener {
    void onPeers(WifiP2pDeviceList wifiP2pDeviceList);

    void onDisconnect();

    void onEnabled(boolean enabled);

    void onGroupInfo(WifiP2pGroup wifiP2pGroup, WifiP2pInfo wifiP2pInfo, Collection<? extends WifiP2pDevice> collection);

    void onDiscoveryStarted();

    void onDiscoveryStopped();

    void onConnectionLost();

    void onConnected();

    void onError(int i);

    void onConnectionInfo(WifiP2pInfo wifiP2pInfo, Collection<? extends WifiP2pDevice> collection);

    void onDeviceChanged(WifiP2pDevice wifiP2pDevice);

    void onAddress(String str);
}
