/*
 * Encodes a validate-image command: opcode 3, the image ID as a little-endian 16-bit value and,
 * depending on type and version, a trailing flag byte. toString prints the same fields for logs.
 */
package dfu.command;

import java.util.Locale;

public final class ValidateFwImageFlagCmd {
    public final int type;
    public final int version;
    public final int imageId;
    public final byte flag;

    public ValidateFwImageFlagCmd(int type, int version, int imageId, byte flag) {
        this.type = type;
        this.version = version;
        this.imageId = imageId;
        this.flag = flag;
    }

    public final byte[] toByteArray() {
        byte[] buffer;
        // Types 20 and 21 get the 4-byte form with the flag at any version; other types get it
        // only at version 2 or higher.
        if (type == 20 || type == 21) {
            buffer = new byte[4];
            buffer[0] = 3;
            // Only the low 16 bits of imageId are sent, low byte first; for example, 0x1234
            // becomes 34 12.
            buffer[1] = (byte) (imageId & 0xFF);
            buffer[2] = (byte) ((imageId >> 8) & 0xFF);
            buffer[3] = flag;
        } else if (version >= 2) {
            buffer = new byte[4];
            buffer[0] = 3;
            buffer[1] = (byte) (imageId & 0xFF);
            buffer[2] = (byte) ((imageId >> 8) & 0xFF);
            buffer[3] = flag;
        } else {
            // Older versions of other types drop the flag: type 5, version 1 and imageId 0x1234
            // give 03 34 12.
            buffer = new byte[3];
            buffer[0] = 3;
            buffer[1] = (byte) (imageId & 0xFF);
            buffer[2] = (byte) ((imageId >> 8) & 0xFF);
        }
        return buffer;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("ValidateFwImageCmd(0x%04X-0x%02X:0x%02X) {", type, version, (byte) 3));
        builder.append(String.format(Locale.US, "\n\timageId=0x%04X, flag=0x%02X", imageId, flag));
        builder.append("\n}");
        return builder.toString();
    }
}
