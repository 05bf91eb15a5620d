// Stand-in for the evmero watch SDK's notification callback IBleNotifyResponse.
package com.evmero.protocol.listener.base;

import java.util.UUID;

public abstract class IBleNotifyResponse {
    public void onNotify(UUID service, UUID character, byte[] value) {
    }
}
