/*
 * Tracks whether the device has a cellular or Wi-Fi connection and turns a list of registered
 * UpstreamWebSocket objects on and off to match. One shared instance comes from the HOLDER class.
 * init stores the context, creates the socket list and registers this receiver for screen on/off
 * broadcasts, plus a ConnectivityManager network callback on API 28 and above, or the
 * CONNECTIVITY_ACTION broadcast below that. The broadcast, the callback and checkNetworkState all
 * write hasNetwork and networkType, and the getters read them. deInit unregisters and drops the
 * list and the context, so init must run again before the observer is used.
 */
package com.transsion.transvasdk.utils;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import com.transsion.transvasdk.TransVASDK;
import com.transsion.transvasdk.UpstreamWebSocket;

import java.util.ArrayList;
import java.util.List;

/**
 * The instance is itself the receiver passed to registerReceiver, so one object handles both the
 * screen broadcasts and the connectivity broadcasts.
 */
public class NetworkStateObserver extends BroadcastReceiver {
    public static final String TAG = "VASports-NetworkState";
    public static final int NETWORK_TYPE_NONE = 0;
    public static final int NETWORK_TYPE_CELLULAR = 1;
    public static final int NETWORK_TYPE_WIFI = 2;
    /**
     * Set when the active network reports both cellular and Wi-Fi transports; getNetworkTypeStr
     * reports it the same as plain Wi-Fi.
     */
    public static final int NETWORK_TYPE_CELLULAR_WIFI = 3;
    private static final String STR_NETWORK_TYPE_NONE = "";
    private static final String STR_NETWORK_TYPE_CELLULAR = "DATA_FLOW";
    private static final String STR_NETWORK_TYPE_WIFI = "WIFI";
    /**
     * Guards registerObserver and unRegisterObserver so the receiver and callback are not
     * registered or unregistered twice.
     */
    public boolean isRegister = false;
    private List<UpstreamWebSocket> mUpstreamWebSocketList;
    private Context mContext;
    /**
     * Last known connectivity, meaning the relevant network had a cellular or Wi-Fi transport;
     * written by onReceive, by the network callback and by checkNetworkState.
     */
    private boolean hasNetwork = false;
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * True only while toConnect runs its enableNetConnection loop; the screen-on log prints it.
     */
    private boolean isConnecting = false;
    private int networkType = NETWORK_TYPE_NONE;

    private NetworkStateObserver() {
    }

    /**
     * HOLDER's static field is built when HOLDER is first initialised, so the first call here
     * creates the single instance.
     */
    public static NetworkStateObserver getInstance() {
        return HOLDER.INSTANCE;
    }

    /**
     * Recomputes hasNetwork and networkType from the capabilities of the current active network.
     * It reads mContext, so it needs init first.
     */
    private void checkNetworkState() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = mConnectivityManager.getActiveNetwork();
        NetworkCapabilities networkCapabilities = mConnectivityManager.getNetworkCapabilities(activeNetwork);
        boolean isCellular = false, isWiFi = false;
        if (networkCapabilities != null) {
            isCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            isWiFi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            if (!isCellular && !isWiFi) {
                hasNetwork = false;
                networkType = NETWORK_TYPE_NONE;
            } else {
                hasNetwork = true;
                // Example: cellular true and Wi-Fi true gives 3, cellular only gives 1, Wi-Fi only
                // gives 2. An active network with neither transport, such as Ethernet only, takes
                // the branch above and counts as none.
                networkType = isCellular ? (isWiFi ? NETWORK_TYPE_CELLULAR_WIFI : NETWORK_TYPE_CELLULAR) : NETWORK_TYPE_WIFI;
            }
        } else {
            hasNetwork = false;
            networkType = NETWORK_TYPE_NONE;
        }
        if (DebugMode.DEBUG)
            Log.d(TAG, "checkNetworkState, cellular:" + isCellular + " wifi:" + isWiFi + ", hasNetwork:" + hasNetwork);
    }

    /**
     * Requires init, because the list is null before init and after deInit. A socket already in
     * the list is not added a second time.
     */
    public synchronized void addUpstreamWebSocketList(UpstreamWebSocket upstreamWebSocket) {
        if (!mUpstreamWebSocketList.contains(upstreamWebSocket))
            mUpstreamWebSocketList.add(upstreamWebSocket);
    }

    /**
     * Unregisters first while mContext is still set, because unRegisterObserver returns early when
     * mContext is null. Only then are the list and the context dropped.
     */
    public synchronized void deInit() {
        if (isRegister)
            unRegisterObserver();
        if (mUpstreamWebSocketList != null) {
            mUpstreamWebSocketList.clear();
            mUpstreamWebSocketList = null;
        }
        mContext = null;
    }

    /**
     * Queries the active network again instead of returning the cached flag, and refreshes
     * networkType as a side effect.
     */
    public boolean getNetworkState() {
        checkNetworkState();
        return hasNetwork;
    }

    /**
     * Returns the cached value without refreshing it; call getNetworkState first when the current
     * type is needed.
     */
    public int getNetworkType() {
        return networkType;
    }

    public String getNetworkTypeStr() {
        String netWorkTypeStr;
        switch (networkType) {
            case NETWORK_TYPE_NONE:
            default:
                netWorkTypeStr = STR_NETWORK_TYPE_NONE;
                break;
            case NETWORK_TYPE_CELLULAR:
                netWorkTypeStr = STR_NETWORK_TYPE_CELLULAR;
                break;
            case NETWORK_TYPE_WIFI:
            // The combined cellular and Wi-Fi code maps to the Wi-Fi string. Any unknown code
            // falls through to the default branch above.
            case NETWORK_TYPE_CELLULAR_WIFI:
                netWorkTypeStr = STR_NETWORK_TYPE_WIFI;
                break;
        }
        if (DebugMode.DEBUG)
            Log.d(TAG, "netWorkTypeStr:" + netWorkTypeStr);
        return netWorkTypeStr;
    }

    /**
     * The context is stored only while the list is null, so a second init keeps the first context.
     * After deInit the list is null again, so a new context is accepted. Registration happens only
     * if the observer is not already registered.
     */
    public void init(Context context) {
        if (mUpstreamWebSocketList == null) {
            mContext = context;
            mUpstreamWebSocketList = new ArrayList<>();
        }
        if (!isRegister)
            registerObserver();
    }

    /**
     * Handles connectivity changes (below API 28) and screen on/off events.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Uses the stored mContext rather than the context argument passed in.
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // get activated network info
            @SuppressLint("MissingPermission")
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Enables each socket directly instead of calling toConnect, so it does not go through
            // the isConnecting check.
            if (networkInfo != null && networkInfo.isConnected()) {
                hasNetwork = true;
                for (UpstreamWebSocket upstreamWebSocket : mUpstreamWebSocketList) {
                    upstreamWebSocket.enableNetConnection();
                }
                int type = networkInfo.getType();
                // Any type other than TYPE_WIFI, for example Ethernet, is recorded as cellular;
                // only TYPE_MOBILE gets the 3g/4g log line.
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        networkType = NETWORK_TYPE_WIFI;
                        if (DebugMode.DEBUG)
                            Log.d(TAG, "onReceive wifi network");
                        return;
                    default:
                        networkType = NETWORK_TYPE_CELLULAR;
                        if (type == ConnectivityManager.TYPE_MOBILE && DebugMode.DEBUG)
                            Log.d(TAG, "onReceive 3g/4g network");
                        return;
                }
            } else {
                // Only the state fields are cleared here; the sockets are disabled by the
                // screen-off broadcast, not by this one.
                hasNetwork = false;
                networkType = NETWORK_TYPE_NONE;
                Log.d(TAG, "onReceive no network");
            }
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            if (DebugMode.DEBUG)
                Log.d(TAG, "screen on, try websocket connecting, hasNetwork:" + hasNetwork
                        + ", isConnecting:" + isConnecting);
            // Reconnects on screen on only if the last known state had a network.
            if (hasNetwork)
                toConnect();
        } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            if (DebugMode.DEBUG)
                Log.d(TAG, "onReceive screen off");
            // Screen off disables every socket whether or not a network is present.
            toDisconnect();
        }
    }

    /**
     * Requires init. isRegister is set before registering, and unRegisterObserver clears it before
     * unregistering.
     */
    public void registerObserver() {
        if (mContext == null) {
            Log.e(TAG, "registerObserver, NetworkStateObserver need init.");
            return;
        }
        if (isRegister) {
            Log.e(TAG, "registerObserver, already registered, return.");
            return;
        }
        isRegister = true;
        IntentFilter intentFilter = new IntentFilter();
        // From API 28 a network callback, built from a request with no options added, replaces the
        // CONNECTIVITY_ACTION broadcast. The screen actions are added in both cases, and screen
        // on/off broadcasts reach only receivers registered at runtime like this one.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest networkRequest = new NetworkRequest.Builder().build();
            mNetworkCallback = new NetworkCallbackImpl();
            connectivityManager.registerNetworkCallback(networkRequest, mNetworkCallback);
        } else
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(this, intentFilter);
    }

    /**
     * Requires init; removing a socket that is not in the list does nothing.
     */
    public synchronized void removeUpstreamWebSocketList(UpstreamWebSocket upstreamWebSocket) {
        if (mUpstreamWebSocketList.contains(upstreamWebSocket))
            mUpstreamWebSocketList.remove(upstreamWebSocket);
    }

    /**
     * Does nothing when the list is null, that is before init or after deInit.
     */
    public synchronized void toConnect() {
        if (mUpstreamWebSocketList != null && !isConnecting) {
            isConnecting = true;
            for (UpstreamWebSocket upstreamWebSocket : mUpstreamWebSocketList) {
                Log.d(TAG, "connecting to remote server");
                upstreamWebSocket.enableNetConnection();
            }
            isConnecting = false;
        }
    }

    /**
     * A NullPointerException is caught and logged; it ends the loop, so sockets later in the list
     * are not disabled on that pass.
     */
    public synchronized void toDisconnect() {
        if (mUpstreamWebSocketList != null) {
            try {
                for (UpstreamWebSocket upstreamWebSocket : mUpstreamWebSocketList) {
                    Log.d(TAG, "disable connecting to remote server");
                    upstreamWebSocket.disableNetConnection();
                }
            } catch (NullPointerException e) {
                Log.d(TAG, "toDisconnect: " + e);
            }
        }
    }

    /**
     * Unregisters the network callback on API 28 and above, matching registerObserver, then always
     * unregisters the broadcast receiver.
     */
    public void unRegisterObserver() {
        if (mContext == null) {
            Log.e(TAG, "unRegisterObserver, NetworkStateObserver need init.");
            return;
        }
        if (!isRegister) {
            Log.e(TAG, "unRegisterObserver, already unRegistered, return.");
            return;
        }
        isRegister = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            connectivityManager.unregisterNetworkCallback(mNetworkCallback);
        mContext.unregisterReceiver(this);
    }

    public static class HOLDER {
        private static NetworkStateObserver INSTANCE = new NetworkStateObserver();

        private HOLDER() {
        }
    }

    /**
     * A non-static inner class, so it reads and writes the outer instance's hasNetwork and
     * networkType. Because the request has no filters, events from any tracked network reach it.
     */
    public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
        @Override
        public void onAvailable(Network network) {
            Log.d(TAG, "onAvailable");
            // Only hasNetwork is set here; networkType is left for onCapabilitiesChanged.
            hasNetwork = true;
            toConnect();
        }

        @Override
        public void onBlockedStatusChanged(Network network, boolean blocked) {
            if (DebugMode.DEBUG)
                Log.d(TAG, "onBlockedStatusChanged");
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            // Repeats the checkNetworkState logic, but for the network passed in, which need not
            // be the active one. It only updates the fields and neither connects nor disconnects
            // sockets.
            boolean isCellular = false, isWiFi = false;
            if (networkCapabilities != null) {
                isCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                isWiFi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                if (!isCellular && !isWiFi) {
                    hasNetwork = false;
                    networkType = NETWORK_TYPE_NONE;
                } else {
                    hasNetwork = true;
                    networkType = isCellular ? (isWiFi ? NETWORK_TYPE_CELLULAR_WIFI : NETWORK_TYPE_CELLULAR) : NETWORK_TYPE_WIFI;
                }
            } else {
                hasNetwork = false;
                networkType = NETWORK_TYPE_NONE;
            }
            if (DebugMode.DEBUG)
                Log.d(TAG, "onCapabilitiesChanged, init time:" + TransVASDK.initTimestamp + " cellular:" + isCellular + " wifi:" + isWiFi);
        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            if (DebugMode.DEBUG)
                Log.d(TAG, "onLinkPropertiesChanged");
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            // Re-checks the active network ahead of onLost but leaves the sockets connected.
            checkNetworkState();
            if (DebugMode.DEBUG)
                Log.d(TAG, "onLosing");
        }

        @Override
        public void onLost(Network network) {
            Log.d(TAG, "onLost");
            // Re-checks the active network instead of the lost one. Example: when Wi-Fi is lost
            // while cellular stays active, hasNetwork stays true and the sockets stay connected.
            checkNetworkState();
            if (!hasNetwork)
                toDisconnect();
        }

        @Override
        public void onUnavailable() {
            if (DebugMode.DEBUG)
                Log.d(TAG, "onUnavailable");
        }
    }
}
