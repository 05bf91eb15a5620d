/*
 * Builds a 17-byte start command: opcode 1 followed by the first 16 parameter bytes, and formats
 * the parameters as hex for logging.
 */
package dfu.command;

import com.transsion.devices.evrevan.HexUtil;

import java.util.Locale;

public final class StartDfuCmd {
    public final byte[] params;

    public StartDfuCmd(byte[] params) {
        this.params = params;
    }

    public final byte[] toByteArray() {
        byte[] buffer = new byte[17];
        buffer[0] = 1;
        // Null or shorter params leave bytes 1 to 16 zero instead of failing, and any bytes past
        // 16 are ignored; a 20-byte array copies only its first 16.
        if (params != null && params.length >= 16) {
            System.arraycopy(params, 0, buffer, 1, 16);
        }
        return buffer;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("StartDfuCmd(0x%02X) {", (byte) 1));
        builder.append(String.format(Locale.US, "\n\tparams=%s", HexUtil.bytesToHexUpper(params)));
        builder.append("\n}");
        return builder.toString();
    }
}
