/*
 * Receives a downstream socket's error codes and its text or okio ByteString messages.
 */
package com.transsion.transvasdk;

import okio.ByteString;

public interface DownstreamWebSocketObserver {

    public void onError(int error);
    public void onData(String text);
    public void onData(ByteString bytes);


}
