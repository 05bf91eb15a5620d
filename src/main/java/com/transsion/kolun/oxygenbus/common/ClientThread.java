/*
 * Forwards each OxygenBus server state change to KolunOxygenBusRegister.onServiceBusStateChanged.
 * It identifies the service by a channel name string and context fixed at construction rather than
 * by a ChannelEntity.
 */
package com.transsion.kolun.oxygenbus.common;

import android.content.Context;

import com.transsion.kolun.oxygenbus.OxygenBusStateChangeListener;

public final class ClientThread implements OxygenBusStateChangeListener {
    public final Context context;
    public final String channelName;

    public ClientThread(final Context context, String channelName) {
        this.context = context;
        this.channelName = channelName;

    }

    @Override
    final public void onOxygenBusServerStateChange(int state) {
        KolunOxygenBusRegister.onServiceBusStateChanged(context,state,channelName);
    }

}
