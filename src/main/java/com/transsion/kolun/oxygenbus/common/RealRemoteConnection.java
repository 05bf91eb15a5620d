/*
 * Acts as the Binder callback through which a remote service hands this process an
 * ICommonServiceInterface for one named channel. On connect it wraps that interface in a
 * RealApiInterface, stores the wrapper in a process-wide pool keyed by channel name, and tells
 * every registered listener. A disconnect can be reported by the remote side, by the wrapper's
 * disconnect callback or by binder death; in each case the pooled wrapper is destroyed and
 * evicted, and the listeners are told. Callers read the same pool through getRealApiInterface, so
 * a lookup yields null before the first connect, after a disconnect, or once the soft reference is
 * cleared.
 */
package com.transsion.kolun.oxygenbus.common;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.transsion.apiinvoke.common.ApiInvokeLog;
import com.transsion.apiinvoke.invoke.api.ApiInterface;
import com.transsion.apiinvoke.invoke.interceptor.InvokeInterceptor;
import com.transsion.apiinvoke.ipc.ICommonServiceInterface;
import com.transsion.apiinvoke.ipc.IRemoteAPIConnection;
import com.transsion.apiinvoke.ipc.connect.RealApiInterface;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealRemoteConnection extends IRemoteAPIConnection.Stub {
    private static final String TAG = "RealRemoteConnection";
    private final List<OnConnectChangeListener> mConnectedStateChange =
            new CopyOnWriteArrayList<>();
    private final String mChannelName;
    private final InvokeInterceptor mInterceptor;

    /**
     * Returns null when this channel has no pooled wrapper or its soft reference was cleared, so
     * callers must check before use.
     */
    public RealApiInterface getRealApiInterface() {
        return ConnectPoolManager.getChannelConnect(mChannelName);
    }

    public static RealApiInterface getRealApiInterface(String mChannelName) {
        return ConnectPoolManager.getChannelConnect(mChannelName);
    }

    public RealRemoteConnection(String channelName, InvokeInterceptor interceptor) {
        mChannelName = channelName;
        mInterceptor = interceptor;
    }

    /**
     * Serves as the disconnect callback given to each RealApiInterface, so a close started by the
     * wrapper takes the same onDisconnected path as a remote disconnect.
     */
    public static void disconnect(RealRemoteConnection conn) {
        conn.notifyDisconnected();
    }

    private void notifyDisconnected() {
        onDisconnected(mChannelName);
    }

    public String channelName() {
        return mChannelName;
    }

    public void listen(OnConnectChangeListener l) {
        synchronized (mConnectedStateChange) {
            if (!mConnectedStateChange.contains(l)) {
                mConnectedStateChange.add(l);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle, ICommonServiceInterface serviceInterface) throws RemoteException {
        Log.i(TAG , "RealRemoteConnection onConnected "+ mChannelName);
        // If the service's binder dies, onDisconnected still runs, so the pool entry is cleaned up
        // even when the remote side never reports it.
        serviceInterface.asBinder().linkToDeath(new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                Log.w(TAG, "DeathRecipient ");
                onDisconnected(mChannelName);
            }
        }, 0);
        RealApiInterface apiInterface = new RealApiInterface(serviceInterface, () -> disconnect(this), mInterceptor, bundle, mChannelName);
        // Caching replaces any earlier entry under this channel name, so getRealApiInterface
        // returns the most recent connection.
        ConnectPoolManager.cacheConnect(mChannelName, apiInterface);
        synchronized (mConnectedStateChange) {
            if (mConnectedStateChange.isEmpty()) {
                return;
            }
            for (OnConnectChangeListener listener : mConnectedStateChange.toArray(new OnConnectChangeListener[mConnectedStateChange.size()])) {
                listener.onConnected(apiInterface, mChannelName);
            }
        }
    }

    @Override
    public void onDisconnected(String channel) {
        // The wrapper is destroyed and evicted before any listener runs, so a listener that calls
        // getRealApiInterface already finds nothing for this channel.
        ConnectPoolManager.removeConnect(channel);
        Log.i(TAG , "RealRemoteConnection onDisconnected "+ channel);
        synchronized (mConnectedStateChange) {
            if (mConnectedStateChange.isEmpty()) {
                return;
            }
            for (OnConnectChangeListener listener : mConnectedStateChange.toArray(new OnConnectChangeListener[mConnectedStateChange.size()])) {
                // Listeners receive this connection's own channel name, not the channel argument
                // passed in.
                listener.onDisconnected(mChannelName);
            }
        }
    }

    public void unListen(OnConnectChangeListener l) {
        synchronized (mConnectedStateChange) {
            mConnectedStateChange.remove(l);
        }
    }

    public interface OnConnectChangeListener {

        void onConnected(ApiInterface apiInterface, String channelName);

        void onDisconnected(String channelName);
    }

    public static class ConnectPoolManager {
        /**
         * A single static map is shared by every RealRemoteConnection in the process. Its values
         * are soft references, so the garbage collector may clear a wrapper under memory pressure,
         * and lookups then return null.
         */
        private static Map<String, SoftReference<RealApiInterface>> apiConnect = new ConcurrentHashMap<>();

        private ConnectPoolManager() {
        }

        private static void cacheConnect(String channel, RealApiInterface connect) {
            synchronized (apiConnect) {
                apiConnect.put(channel, new SoftReference<>(connect));
            }
        }

        private static RealApiInterface getChannelConnect(String channel) {
            SoftReference<RealApiInterface> conn = apiConnect.get(channel);
            if (conn != null) {
                return conn.get();
            }
            return null;

        }

        private static void removeConnect(String channel) {
            synchronized (apiConnect) {
                SoftReference<RealApiInterface> conn = apiConnect.get(channel);
                if (conn != null && conn.get() != null) {
                    conn.get().onDestroy();
                }
                apiConnect.remove(channel);
            }
            ApiInvokeLog.logInfo(TAG, "removeConnect channelName:" + channel);
        }
    }
}
