// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: the per-device component (shrunk name a_2).
package com.polidea.rxandroidble3;

/**
 * The component built for one MAC address; a() gives its device.
 */
public interface a_2 {
    e_2 a();
}
