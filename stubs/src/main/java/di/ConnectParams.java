// Stand-in for the Realtek DFU SDK's connect parameters (shrunk di.ConnectParams).
package di;

import java.util.UUID;

public class ConnectParams {
    public final String address;
    public final int channelType;
    public final UUID serviceUuid;
    public final UUID sendUuid;
    public final int retries;

    public ConnectParams(String address, int channelType, UUID serviceUuid, UUID sendUuid, int retries) {
        this.address = address;
        this.channelType = channelType;
        this.serviceUuid = serviceUuid;
        this.sendUuid = sendUuid;
        this.retries = retries;
    }
}
