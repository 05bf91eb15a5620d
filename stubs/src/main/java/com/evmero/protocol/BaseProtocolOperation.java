// Stand-in for the evmero watch SDK's base of the Kotlin protocol operations (QR code, body composition).
package com.evmero.protocol;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBodyComponentDetectListener;
import com.evmero.protocol.model.G15QRCode;

public class BaseProtocolOperation extends a_2 {

    public void handleResponse(byte[] data, IListener listener) {
    }

    public void sendQrCode(BleDevice device, String mac, ResponseCallback callback, G15QRCode qrCode) {}
    public void startDetect(BleDevice device, String mac, ResponseCallback callback, IBodyComponentDetectListener listener) {}
    public void stopDetect(BleDevice device, String mac, ResponseCallback callback) {}
}
