/*
 * Encodes a 7-byte command: opcode 2, a 16-bit image ID and a 32-bit offset, both little-endian.
 * toString prints the fields for logs.
 */
package dfu.command;

import java.util.Locale;

public final class ValidateFwImageOffsetCmd {
    public final int imageId;
    public final int offset;

    public ValidateFwImageOffsetCmd(int imageId, int offset) {
        this.imageId = imageId;
        this.offset = offset;
    }

    public final byte[] toByteArray() {
        byte[] buffer = new byte[7];
        buffer[0] = 2;
        buffer[1] = (byte) ((imageId) & 0xFF);
        buffer[2] = (byte) ((imageId >> 8) & 0xFF);
        // Offset bytes go lowest first, so 0x00012345 fills bytes 3 to 6 with 45 23 01 00; an
        // imageId above 0xFFFF keeps only its low 16 bits.
        buffer[3] = (byte) ((offset) & 0xFF);
        buffer[4] = (byte) ((offset >> 8) & 0xFF);
        buffer[5] = (byte) ((offset >> 16) & 0xFF);
        buffer[6] = (byte) ((offset >> 24) & 0xFF);
        return buffer;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("ValidateFwImageCmd(0x%02X) {", (byte) 2));
        builder.append(String.format(Locale.US, "\n\timageId=0x%04X, offset=0x%08X(%d)", imageId, offset, offset));
        builder.append("\n}");
        return builder.toString();
    }
}
