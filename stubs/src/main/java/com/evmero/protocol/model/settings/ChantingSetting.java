// Stand-in for the evmero watch SDK data class ChantingSetting.
package com.evmero.protocol.model.settings;

public class ChantingSetting {
    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
