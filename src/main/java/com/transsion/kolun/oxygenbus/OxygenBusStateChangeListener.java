package com.transsion.kolun.oxygenbus;

/**
 * Hears the OxygenBus server's state: 1 connecting, 2 connected, -1 failed or gone.
 */
public interface OxygenBusStateChangeListener {
    void onOxygenBusServerStateChange(int state);
}
