/*
 * Keeps one process-wide map of remote connections. connectRemote stores a connection and binds
 * it, while isConnect and disConnect find it again by channel name. That name must equal the text
 * of the connection's remoteDesc.
 */
package com.transsion.apiinvoke.ipc;

import android.content.Context;

import com.transsion.apiinvoke.ipc.connect.IRemoteConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The remote connections of this process, by channel name.
 */
public class ApiServiceConnect {
    private static final ApiServiceConnect INSTANCE = new ApiServiceConnect();
    private final Map<String, IRemoteConnection<?>> connections = new ConcurrentHashMap<>();

    public static ApiServiceConnect getInstance() {
        return INSTANCE;
    }

    /**
     * Binds the connection unless it is up already; true once it is connected.
     */
    public boolean connectRemote(Context context, IRemoteConnection<?> connection) {
        // The key is String.valueOf of remoteDesc, so a null description is stored under "null",
        // and a second connection with the same key replaces the first in the map.
        connections.put(String.valueOf(connection.remoteDesc()), connection);
        // Binding is skipped when the connection is already up; the entry stays in the map even if
        // binding fails.
        return connection.isConnected() || connection.bindRemoteSync(context);
    }

    public void disConnect(Context context, String channelName) {
        // The entry is removed before unbinding, so isConnect reports false for this channel from
        // then on.
        IRemoteConnection<?> connection = connections.remove(channelName);
        if (connection != null) {
            connection.unbindRemote(context);
        }
    }

    public boolean isConnect(String channelName) {
        IRemoteConnection<?> connection = connections.get(channelName);
        return connection != null && connection.isConnected();
    }
}
