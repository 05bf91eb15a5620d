/*
 * Implements the Wi-Fi P2P adapter on top of the platform WifiP2pManager and a helper object
 * created with the SDK context. Deleting a persistent group looks up the system service on each
 * call and invokes its method by name through TranDoorMan. Setting P2P channels wraps the caller's
 * SDK-level listeners in inner adapter classes and hands them to the helper. When the helper calls
 * back, the adapters forward the call to the SDK listeners.
 */
package com.transsion.hubsdk.aosp.net.wifi;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.net.wifi.TranWifiP2pManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.net.wifi.ITranWifiP2pManagerAdapter;

import java.lang.reflect.Method;

public class TranAospWifiP2pManager implements ITranWifiP2pManagerAdapter {
    private static final String TAG = "TranAospWifiP2pManager";
    private Context mContext;
    /**
     * Created once in the constructor and shared by every setWifiP2pChannels call on this
     * instance.
     */
    private TranAospWifiP2pManagerExt mWifiP2pExt;

    public TranAospWifiP2pManager() {
        mContext = TranHubSdkManager.getContext();
        mWifiP2pExt = new TranAospWifiP2pManagerExt(mContext);
    }

    @Override
    public void deletePersistentGroup(WifiP2pManager.Channel channel, int netId, WifiP2pManager.ActionListener listener) {
        // The service is fetched on every call instead of being cached in a field.
        WifiP2pManager wifiP2pManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
        // deletePersistentGroup is a hidden API, so it is called via reflection
        Method method = TranDoorMan.getMethod(wifiP2pManager.getClass(), "deletePersistentGroup", WifiP2pManager.Channel.class, int.class, WifiP2pManager.ActionListener.class);
        TranDoorMan.invokeMethod(method, wifiP2pManager, channel, netId, listener);
    }

    @Override
    public void setWifiP2pChannels(int i, int i1, TranWifiP2pManager.TranChannelListener channelListener, TranWifiP2pManager.TranActionListener actionListener) {
        // A listener the caller leaves null reaches the helper as null rather than as a wrapper
        // holding null.
        TranAospChannelListener tranChannelListener = null;
        TranAospActionListener tranActionListener = null;
        if (channelListener != null) {
            tranChannelListener = new TranAospChannelListener(channelListener);
        }
        if (actionListener != null) {
            tranActionListener = new TranAospActionListener(actionListener);
        }
        // Both integer arguments reach the helper unchanged; this class does not check their
        // range.
        mWifiP2pExt.setWifiP2pChannels(i, i1, tranChannelListener, tranActionListener);
    }

    /**
     * A non-static inner class, so each wrapper also keeps a reference to the enclosing manager.
     */
    public class TranAospChannelListener implements TranAospWifiP2pManagerExt.TranChannelListener {
        TranWifiP2pManager.TranChannelListener mChannelListener;

        public TranAospChannelListener(TranWifiP2pManager.TranChannelListener channelListener) {
            mChannelListener = channelListener;
        }

        @Override
        public void onChannelDisconnected() {
            // The public constructor accepts null, so the forward is guarded even though
            // setWifiP2pChannels never passes null.
            if (mChannelListener != null) {
                mChannelListener.onChannelDisconnected();
            }
        }
    }

    /**
     * Forwards both success and failure to the SDK listener.
     */
    public class TranAospActionListener implements TranAospWifiP2pManagerExt.TranActionListener {
        TranWifiP2pManager.TranActionListener mTranActionListener;

        public TranAospActionListener(TranWifiP2pManager.TranActionListener actionListener) {
            mTranActionListener = actionListener;
        }

        @Override
        public void onSuccess() {
            if (mTranActionListener != null) {
                mTranActionListener.onSuccess();
            }
        }

        @Override
        public void onFailure(int reason) {
            // The failure reason code is passed through unchanged, with no mapping between the two
            // listener types.
            if (mTranActionListener != null) {
                mTranActionListener.onFailure(reason);
            }
        }
    }
}
