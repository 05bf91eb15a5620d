/*
 * Callback that receives a connection state change for a MAC address.
 */
package com.transsion.spi.devicemanager.device;

public interface IHealthDeviceOperateProxy {
    void onConnectChange(String mac, ConnectState state);
}
