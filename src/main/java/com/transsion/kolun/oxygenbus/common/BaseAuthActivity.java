/*
 * Listens for OxygenBus server state changes and passes each state value unchanged to
 * KolunOxygenBusRegister.onClientBusStateChanged. The call also carries the channel and context
 * captured at construction; nothing else is stored or checked.
 */
package com.transsion.kolun.oxygenbus.common;

import android.content.Context;

import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.kolun.oxygenbus.OxygenBusStateChangeListener;

public final class BaseAuthActivity implements OxygenBusStateChangeListener {
    public final ChannelEntity channel;
    public final Context context;

    public BaseAuthActivity(final Context context, ChannelEntity channelEntity) {
        this.channel = channelEntity;
        this.context = context;
    }

    @Override
    final public void onOxygenBusServerStateChange(int state) {
        KolunOxygenBusRegister.onClientBusStateChanged(channel,context,state);
    }
}
