// Stand-in for RxAndroidBle 3 (com.polidea.rxandroidble3), which no registry serves: the client factory (shrunk name d_2).
package com.polidea.rxandroidble3;

import javax.inject.Provider;

/**
 * Factory of the client. The app builds the connection graph itself and hands its parts in; the
 * client it gives has no radio of its own behind it.
 */
public final class d_2 implements Provider<RxBleClient> {
    public d_2(Object gattRunner, Object clientFactory, Object stateProvider, Object serviceRunner,
            Object callbackHelper, Object connectionCreator, Object connectorProvider,
            Object operationsProvider, Object connectionHelper, Object operationRunner,
            Object schedulerProvider, Object rxConfig, Object clientConfigurator,
            Object connectionStateProvider, Object lifecycleProvider) {
    }

    @Override
    public RxBleClient get() {
        return new RxBleClient();
    }
}
