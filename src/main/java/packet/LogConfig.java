package packet;

import com.evmero.protocol.model.settings.SoldierContentSetting;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Text fields of the message packets.
 */
public final class LogConfig {

    private LogConfig() {
    }

    // UTF-8 bytes of text, cut to at most maxBytes without splitting a character
    public static byte[] limitBytes(int maxBytes, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        if (bytes.length <= maxBytes) {
            return bytes;
        }
        int end = Math.max(maxBytes, 0);
        // continuation bytes look like 10xxxxxx; step back to the start of that character
        while (end > 0 && (bytes[end] & 0xC0) == 0x80) {
            end--;
        }
        byte[] cut = new byte[end];
        System.arraycopy(bytes, 0, cut, 0, end);
        return cut;
    }

    // The packets of a group message. The setting (an SDK stand-in) carries no text, so there is
    // nothing to pack and no packet is built.
    public static List<byte[]> buildSoldierPackets(SoldierContentSetting setting) {
        return new ArrayList<>();
    }
}
