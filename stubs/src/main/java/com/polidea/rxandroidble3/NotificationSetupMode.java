// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: how notifications are set up.
package com.polidea.rxandroidble3;

public enum NotificationSetupMode {
    DEFAULT
}
