/*
 * Turns a binary platform-message reply into a handled flag, true only when the first byte is
 * non-zero, and passes that flag to the stored callback.
 */
package flutter.input;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class BinaryReplyHandler implements BinaryMessenger.BinaryReply {

    public final io.flutter.embedding.android.f_2.c_2.a_2 callback;


    public BinaryReplyHandler(io.flutter.embedding.android.f_2.b_2.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void reply(ByteBuffer reply) {
        boolean isHandled = Boolean.FALSE;
        // Rewinding makes the read start at byte 0 wherever the sender left the position.
        if (reply != null) {
            ((Buffer) reply).rewind();
        }
        // A null reply or an empty buffer counts as not handled.
        if (reply != null && reply.capacity() != 0) {
            isHandled = (reply.get() & 0xff) != 0;
        }
        ((io.flutter.embedding.android.f_2.b_2.a_2) callback).a(isHandled);
    }
}
