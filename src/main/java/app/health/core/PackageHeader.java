package app.health.core;

/**
 * The first 24-byte entry of a dial package, split into its fields by offset: the package's
 * total length at 4 and its checksum at 8, low byte first.
 */
public final class PackageHeader {
    public Object bytesAtOffset0 = new byte[4];
    public Object totalLength = new byte[4];
    public Object checksum = new byte[4];
    public Object bytesAtOffset12 = new byte[2];
    public Object bytesAtOffset14 = new byte[2];
    public Object bytesAtOffset16 = new byte[1];
    public Object bytesAtOffset17 = new byte[1];
    public Object bytesAtOffset18 = new byte[1];
    public Object bytesAtOffset19 = new byte[5];
}
