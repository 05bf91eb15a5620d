// Stand-in for the Fc watch SDK's queued request: the id of the command it sends.
package request;

public class ProtocolRequest {
    public final int commandId;

    public ProtocolRequest(int commandId) {
        this.commandId = commandId;
    }
}
