/*
 * Maps the protocol string reported by the device to a protocol version and stores it in the
 * shared connection state. It then starts the next setup step: a packet-size request through the
 * command queue for V2 and V3, or a fixed packet size plus a services-discovery notification for
 * V1. All of this runs only when a callback is set and protocolReported is still false.
 */
package ble.callback;

import com.caltenex.ble.conn.type.CRPProtocolVersion;
import com.caltenex.ble.util.BleLog;

import app.device7.CommonUtils;
import command.BleCommand;
import command.CommandQueue;
import connection.ConnectionHub;
import session.ConnectionState;

public final class ProtocolVersionNotifier {
    public static final class Holder {
        public static final ProtocolVersionNotifier INSTANCE = new ProtocolVersionNotifier();
    }

    public ProtocolCallback callback;
    public boolean protocolReported = false;

    public void notifyProtocol(String protocol) {
        if (callback != null && !protocolReported) {
            protocolReported = true;
            BleLog.d("onProtocolVersion: ".concat(protocol));
            CRPProtocolVersion version;
            // Any string other than the two listed ones, including an unrecognised newer name,
            // falls back to V1.
            switch (protocol) {
                case "MOYOUNG-V3":
                    version = CRPProtocolVersion.V3;
                    break;
                case "MOYOUNG-V2":
                    version = CRPProtocolVersion.V2;
                    break;
                default:
                    version = CRPProtocolVersion.V1;
                    break;
            }

            ConnectionState state = ConnectionState.Holder.INSTANCE;
            state.protocolVersion = version;

            // V2 and V3 send a type-5 request with 512; V1 uses 20 directly
            boolean needNegotiate = version != CRPProtocolVersion.V1;
            if (needNegotiate) {
                // 512 is packed into two big-endian bytes, which become the payload of the type-5
                // command.
                byte[] payload = CommonUtils.intToTwoBytesBE(512);
                BleCommand negotiateRequest = new BleCommand(5, payload);
                CommandQueue.Holder.INSTANCE.send(negotiateRequest);
            } else {
                // Because V1 skips negotiation, the packet size is fixed here and discovery is
                // reported with state 2 at once, without waiting for a reply.
                state.packetSize = 20;
                ConnectionHub.Holder.INSTANCE.notifyServicesDiscoveryState(2);
            }
        }
    }
}
