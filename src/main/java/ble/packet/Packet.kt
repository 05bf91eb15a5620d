package ble.packet

/**
 * One message of the watch protocol: the module it belongs to (type), the command within that
 * module, and its payload, which may be missing.
 */
class Packet(@JvmField val type: Byte, @JvmField val command: Byte, @JvmField val payload: ByteArray?) {

    override fun toString(): String {
        return "Packet(type=$type, command=$command, payload=${payload?.contentToString()})"
    }
}
