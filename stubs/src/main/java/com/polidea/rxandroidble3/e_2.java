// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: a device (shrunk name e_2).
package com.polidea.rxandroidble3;

/**
 * One device, known by its MAC address.
 */
public interface e_2 {
    String getMacAddress();

    String getName();
}
