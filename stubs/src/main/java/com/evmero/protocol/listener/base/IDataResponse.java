// Stand-in for the evmero watch SDK listener IDataResponse.
package com.evmero.protocol.listener.base;

public interface IDataResponse<T> {
    void onDataResponse(T data);
}
