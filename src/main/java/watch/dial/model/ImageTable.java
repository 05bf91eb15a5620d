package watch.dial.model;

/**
 * The data of one dial image, under its type id.
 */
public final class ImageTable {
    public final int type;
    public final byte[] picData;

    public ImageTable(int type, byte[] picData) {
        this.type = type;
        this.picData = picData;
    }
}
