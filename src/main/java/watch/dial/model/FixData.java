package watch.dial.model;

import java.util.List;

import app.health.core.PackageHeader;

/**
 * A dial package taken apart: its 24-byte header entry, the image table entries and the image
 * data, in table order.
 */
public final class FixData {
    public byte[] headerBytes;
    public PackageHeader header;
    public List<ImageTable10> imageTables;
    public List<ClientProfileCallback> jumpEntries;
    public List<ImageTable> picDataList;
}
