package ble.connection;

import io.reactivex.rxjava3.internal.operators.observable.h_2;

/**
 * Read, write and observe access to a single scan-enabled flag.
 */
public interface ScanStateHolder {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    h_2 getEnabledObservable();
}
