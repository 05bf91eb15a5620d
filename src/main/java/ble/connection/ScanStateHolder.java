/*
 * Holds an enabled flag that can be read, set and observed.
 */
package ble.connection;

import io.reactivex.rxjava3.core.Observable;

public interface ScanStateHolder {

    boolean isEnabled();

    void setEnabled(boolean enabled);

    Observable getEnabledObservable();
}
