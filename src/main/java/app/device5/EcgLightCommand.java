/*
 * Holds the device and address fixed at construction, together with two callback slots.
 * ResponseNotifier uses it as the owner it passes callback tasks to.
 */
package app.device5;

import ble.BleDevice;
import com.evmero.protocol.listener.data.IECGLightDataCallback;
import com.evmero.protocol.listener.data.ILightDataCallBack;

public final class EcgLightCommand extends com.evmero.protocol.a_2 {
    /**
     * Neither callback is set by this class's own code; both start null.
     */
    public IECGLightDataCallback ecgCallback;
    public ILightDataCallBack lightCallback;
    public final BleDevice bleDevice;
    public final String address;

    /**
     * The device and address are final, so each instance is tied to one device for its lifetime.
     */
    public EcgLightCommand(BleDevice bleDevice, String address) {
        this.bleDevice = bleDevice;
        this.address = address;
    }
}
