// Stand-in for the Fc watch SDK's protocol queue of one connector (see ProtocolQueue).
package ble.protocol;

public class FcProtocolQueue extends ProtocolQueue {
}
