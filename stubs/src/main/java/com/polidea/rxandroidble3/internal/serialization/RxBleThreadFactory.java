// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: the thread factory of the operation queue.
package com.polidea.rxandroidble3.internal.serialization;

import java.util.concurrent.ThreadFactory;

public class RxBleThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "RxBleThread");
    }
}
