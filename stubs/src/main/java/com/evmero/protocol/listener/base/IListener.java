// Stand-in for the evmero watch SDK listener IListener.
package com.evmero.protocol.listener.base;

public interface IListener {
}
