// Stand-in for the watch link that carries the JieLi OTA frames (transport.ClientThread): no watch is in reach, so a frame goes nowhere.
package transport;

public final class ClientThread {

    public static final class InstanceHolder {
        public static final ClientThread instance = new ClientThread();
    }

    public void send(byte[] data) {
    }
}
