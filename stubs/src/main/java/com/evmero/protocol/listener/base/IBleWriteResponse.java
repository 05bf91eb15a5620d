// Stand-in for the evmero watch SDK listener IBleWriteResponse.
package com.evmero.protocol.listener.base;

public interface IBleWriteResponse {
    void onResponse(int code);
}
