/*
 * Holds settings read from a device in one shared instance, reached through SingletonHolder.
 * Fields start null until set from outside. Once all required fields are present,
 * checkReadyAndNotify tells the connection listener, and it does so only once. sendBytes forwards
 * raw command bytes to the CommandDispatcher singleton.
 */
package app.sync;

import com.caltenex.ble.conn.bean.CRPDrinkWaterPeriodInfo;
import com.caltenex.ble.conn.bean.CRPPeriodTimeInfo;
import com.caltenex.ble.conn.bean.CRPSedentaryReminderPeriodInfo;
import com.caltenex.ble.conn.listener.CRPBleConnectionStateListener;

import app.bluetooth.CommandDispatcher;
import connection.ConnectionHub;

public final class DeviceSettingsState {

    public Integer batteryLevel;
    public CRPDrinkWaterPeriodInfo drinkWaterPeriodInfo;
    public CRPSedentaryReminderPeriodInfo sedentaryPeriodInfo;
    public Integer timeout;
    public Boolean enabled;
    public CRPPeriodTimeInfo nextPeriodTimeInfo;
    public Boolean remindersEnabled;

    public Integer cycleLength;
    public boolean ready = false;
    public String version;
    public CRPPeriodTimeInfo periodTimeInfo;

    public static void sendBytes(byte[] bytes) {
        CommandDispatcher.getInstance().send(bytes, 0);
    }

    // Reports the connection as established once every required setting has been received.
    public final void checkReadyAndNotify() {
        // The ready latch makes the notification fire at most once, however often this method is
        // called afterwards.
        if (ready) return;
        // Nine fields must be non-null. sedentaryPeriodInfo is not checked, so it may still be
        // null when ready becomes true.
        if (version == null || enabled == null || periodTimeInfo == null ||
                cycleLength == null || remindersEnabled == null ||
                drinkWaterPeriodInfo == null || nextPeriodTimeInfo == null ||
                batteryLevel == null || timeout == null) return;
        ready = true;
        CRPBleConnectionStateListener listener = ConnectionHub.ListenerHolder.INSTANCE.connectionStateListener;
        if (listener != null) listener.onConnectionStateChange(2);
    }

    public static final class SingletonHolder {
        /**
         * Holder-class idiom: the instance is built when SingletonHolder is first accessed, and
         * JVM class initialization guarantees there is only one.
         */
        public static final DeviceSettingsState INSTANCE = new DeviceSettingsState();
    }
}
