/*
 * Signals a malformed command; message is rebuilt from the current packet on every read.
 */
package com.pritezo.melritec.sdk.exception

import ble.packet.Packet

/**
 * 命令发送数据格式错误
 * @property packet Packet
 */
class FcFormatException internal constructor(var packet: Packet) : FcException() {

    override val message: String
        get() {
            return packet.toString()
        }
}
