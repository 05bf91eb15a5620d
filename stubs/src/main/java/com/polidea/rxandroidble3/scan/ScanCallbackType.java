// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: why a scan result was reported.
package com.polidea.rxandroidble3.scan;

public enum ScanCallbackType {
    CALLBACK_TYPE_UNSPECIFIED, CALLBACK_TYPE_ALL_MATCHES, CALLBACK_TYPE_FIRST_MATCH, CALLBACK_TYPE_MATCH_LOST
}
