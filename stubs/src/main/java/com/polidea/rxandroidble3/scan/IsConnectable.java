// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: whether a scanned device takes connections.
package com.polidea.rxandroidble3.scan;

public enum IsConnectable {
    LEGACY_UNKNOWN, NOT_CONNECTABLE, CONNECTABLE
}
