/*
 * Adapts an OxygenBus server state-change callback into a call to
 * KolunOxygenBusRegister.onClientStateChanged. The reported state is passed together with the
 * channel and context fixed at construction, so one holder always reports for the same channel.
 */
package com.transsion.kolun.oxygenbus.common;

import android.content.Context;

import com.transsion.apiinvoke.common.router.ChannelEntity;
import com.transsion.kolun.oxygenbus.OxygenBusStateChangeListener;

public final class AppContextHolder implements OxygenBusStateChangeListener {
    public final ChannelEntity channel;
    public final Context context;

    public AppContextHolder(final Context context, ChannelEntity channelEntity) {
        this.channel = channelEntity;
        this.context = context;
    }

    @Override
    final public void onOxygenBusServerStateChange(int state) {
        KolunOxygenBusRegister.onClientStateChanged(channel,context,state);
    }
}
