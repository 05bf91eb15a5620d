package watch.dial.model;

/**
 * One 24-byte image table entry of a dial package, split into its fields by offset; multi-byte
 * values are stored low byte first.
 */
public final class ImageTable10 {
    public byte[] typeBytes = new byte[2];
    public byte[] widthBytes = new byte[2];
    public byte[] addressBytes = new byte[4];
    public byte[] heightBytes = new byte[2];
    public byte[] bytesAtOffset10 = new byte[2];
    public byte[] bytesAtOffset12 = new byte[2];
    public byte[] bytesAtOffset14 = new byte[2];
    public byte[] frameCountBytes = new byte[1];
    public byte[] bytesAtOffset17 = new byte[7];
}
