/*
 * Starts a sleep-data read: it resets the per-read state and sends a two-byte request carrying the
 * requested day.
 */
package app.device5;

import ble.BleDevice;
import com.evmero.protocol.listener.data.ISleepDataListener;
import com.evmero.protocol.model.settings.ReadSleepSetting;
import com.evmero.protocol.util.VpBleByteUtil;
import callback.ResponseCallback;

import java.util.ArrayList;

public final class SleepDataReader extends com.evmero.protocol.a_2 {
    public ISleepDataListener sleepListener;
    public BleDevice bleDevice;
    public String address;
    public ResponseCallback responseCallback;
    public final ArrayList sleepRecords = new ArrayList();
    public boolean readOneDay = false;
    public int dayIndex;
    public boolean reading = false;
    public float progress;
    /**
     * Static, so every instance shares it, and each startRead overwrites it with the setting's
     * value.
     */
    public static int watchDataDays = 3;

    public final void startRead(BleDevice bleDevice, String address, ResponseCallback responseCallback, ReadSleepSetting setting) {
        // The day index, the collected records and the progress are reset so the records of a
        // previous read do not mix into this one.
        this.dayIndex = 0;
        ArrayList rawSleepData = this.sleepRecords;
        if (!rawSleepData.isEmpty()) {
            rawSleepData.clear();
        }
        this.bleDevice = bleDevice;
        this.address = address;
        this.progress = 0.0f;
        this.responseCallback = responseCallback;
        this.readOneDay = setting.isReadOneDay();
        watchDataDays = setting.getWatchDataDay();
        // Only the loUint16 byte of the day number is sent, so days above 255 do not fit.
        byte[] full = {-32, VpBleByteUtil.loUint16((short) setting.getDayInt())};
        super.send(full, bleDevice, address, responseCallback);
    }
}
