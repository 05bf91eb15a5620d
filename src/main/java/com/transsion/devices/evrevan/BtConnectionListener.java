/*
 * Receives the watch's Bluetooth connection events (connected, connecting, timeout, disconnected).
 * For each one it runs the interface's default implementation and then writes a log line, keeping
 * no state of its own.
 */
package com.transsion.devices.evrevan;

import com.transsion.common.utils.LogUtil;
import com.evmero.protocol.listener.data.IDeviceBTConnectionListener;

public final class BtConnectionListener implements IDeviceBTConnectionListener {

    @Override
    public void onDeviceBTConnected() {
        // The interface's default body runs first, so whatever it defines still happens before the
        // log line.
        IDeviceBTConnectionListener.DefaultImpls.onDeviceBTConnected(this);
        LogUtil.info("EvreVanConnection#registerListeners#onDeviceBTConnected");
    }

    @Override
    public void onDeviceBTConnecting() {
        IDeviceBTConnectionListener.DefaultImpls.onDeviceBTConnecting(this);
        LogUtil.info("EvreVanConnection#registerListeners#onDeviceBTConnecting");
    }

    @Override
    public void onDeviceBTConnectTimeout() {
        IDeviceBTConnectionListener.DefaultImpls.onDeviceBTConnectTimeout(this);
        LogUtil.info("EvreVanConnection#registerListeners#onDeviceBTConnectTimeout");
    }

    @Override
    public void onDeviceBTDisconnected() {
        IDeviceBTConnectionListener.DefaultImpls.onDeviceBTDisconnected(this);
        LogUtil.INSTANCE.info("EvreVanConnection#registerListeners#onDeviceBTDisconnected");
    }
}
