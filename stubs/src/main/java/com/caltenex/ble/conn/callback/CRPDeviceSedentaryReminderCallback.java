// Stand-in for the caltenex watch SDK callback CRPDeviceSedentaryReminderCallback.
package com.caltenex.ble.conn.callback;

public interface CRPDeviceSedentaryReminderCallback {
    void onSedentaryReminder(boolean enable);
}
