/*
 * Pairs a MAC address with a connection state; toString prints only the last five MAC characters,
 * or the whole MAC when it is five or shorter.
 */
package com.transsion.spi.devicemanager.device

class ConnectStateWithMac(val mac: String, val connectState: ConnectState) {
    override fun toString(): String {
        return "ConnectStateWithMac" + " [mac" + ":" + (if (mac.length > 5) mac.substring(
            mac.length - 5, mac.length
        ) else mac) + "," +
                "connectState" + ":" +
                connectState +
                "]"
    }

}
