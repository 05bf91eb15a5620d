// Stand-in for the caltenex watch SDK callback CRPBatterySavingChangeListener.
package com.caltenex.ble.conn.listener;

public interface CRPBatterySavingChangeListener {
    void onBatterSaving(boolean saving);
}
