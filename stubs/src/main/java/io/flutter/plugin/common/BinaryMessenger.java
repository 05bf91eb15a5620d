// Stand-in for the Flutter embedding's BinaryMessenger: byte messages on named channels.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    // A null handler removes the one set for the channel.
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    // A null reply means that nothing on the other side handled the message.
    interface BinaryReply {
        void reply(ByteBuffer reply);
    }
}
