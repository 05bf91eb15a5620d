package com.obrevo.protocol.nfbd;

/**
 * A remote read of the passive characteristic, handed to the host: running it answers the read.
 */
public interface CharacteristicReadRequest {
    void invoke(Object wp, Object checkType);
}
