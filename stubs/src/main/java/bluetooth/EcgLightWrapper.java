// Stand-in for the BLE client library's notify response that the evmero watch SDK hands its callers.
package bluetooth;

import java.util.UUID;

public interface EcgLightWrapper {
    void onResponse(int code);

    void onNotify(UUID service, UUID character, byte[] value);
}
