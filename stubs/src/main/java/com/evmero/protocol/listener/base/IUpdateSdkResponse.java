// Stand-in for the evmero watch SDK listener IUpdateSdkResponse.
package com.evmero.protocol.listener.base;

public interface IUpdateSdkResponse {
}
