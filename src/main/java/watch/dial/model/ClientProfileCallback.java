package watch.dial.model;

/**
 * The raw 24 bytes of one image's table entry in a dial package, under the image's type id.
 * Bytes 4..7 hold the image data's address.
 */
public final class ClientProfileCallback {
    public final int type;
    public final byte[] entryBytes;

    public ClientProfileCallback(int type, byte[] entryBytes) {
        this.type = type;
        this.entryBytes = entryBytes;
    }
}
