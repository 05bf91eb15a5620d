/*
 * Captures the device, key, callback and flag of one ECG request, and receives the record IDs once
 * they are read. A null or empty ID array is reported through a DeviceEventRunnable. Otherwise the
 * IDs and the captured request go to the handler's responseHandler.startRead together with its
 * ecgReadListener.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.data.IECGReadIdListener;

public final class EcgIdCallback implements IECGReadIdListener {
    public final EcgHandler outer;
    public final boolean flag;
    public final BleDevice device;
    public final String sessionKey;
    public final ResponseCallback request;

    public EcgIdCallback(EcgHandler ecgHandler, BleDevice bleDevice, String sessionKey, ResponseCallback responseCallback, boolean flag) {
        this.outer = ecgHandler;
        this.device = bleDevice;
        this.sessionKey = sessionKey;
        this.request = responseCallback;
        this.flag = flag;
    }

    @Override
    public final void readIdFinish(int[] ids) {
        EcgHandler ecgHandler = this.outer;
        if (ids == null || ids.length == 0) {
            ecgHandler.a(new androidx.emoji2.text.DeviceEventRunnable(this, 22));
        } else {
            ecgHandler.responseHandler.startRead(this.device, this.sessionKey, this.request, ids, this.flag, ecgHandler.ecgReadListener);
        }
    }
}
