// Stand-in for the evmero watch SDK listener ISpo2hOriginDataListener.
package com.evmero.protocol.listener.data;

public interface ISpo2hOriginDataListener extends IOriginProgressListener {
}
