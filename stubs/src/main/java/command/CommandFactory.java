// Stand-in for the Fc watch SDK's command builder: a command id is its packet type (high byte)
// and command (low byte); the payload is the value's bytes, none for 0.
package command;

import ble.packet.Packet;

public final class CommandFactory {
    private CommandFactory() {
    }

    public static Packet create(int commandId, int value, boolean ack) {
        byte[] payload = value == 0 ? null : new byte[]{(byte) (value >> 8), (byte) value};
        return new Packet((byte) (commandId >> 8), (byte) commandId, payload);
    }
}
