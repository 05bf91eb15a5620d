/*
 * Decodes a fixed 10-byte resume-transfer status: a function code, total and received data sizes
 * as 4-byte big-endian integers, and the index of the last received package.
 */
package app.ble.message;

import app.ble.parse.FixedSizeModelFactory;
import java.util.List;
import model.StringFormatter;

public final class ContinueSendModel extends StringFormatter {

    public final static ContinueSendModelFactory factory = new ContinueSendModelFactory();

    public final byte functionCode;
    public final int wholeDataSize;
    public final int receivedDataSize;
    public final int lastReceivedPackageIndex;

    /**
     * 续传模式信息
     *
     * @param bytes 10 Byte数据
     */
    public ContinueSendModel(List<Byte> bytes) {
        super(null);
        // Checks against the factory's fixed size of 10; bytes past the tenth are ignored.
        if (bytes.size() < factory.maxSize()) {
            throw new IndexOutOfBoundsException("ContinueSendInfo need 10 Byte");
        }
        int index = 0;

        // Kept as the raw signed byte, so codes 0x80–0xFF read as negative numbers; the package
        // index at the end is read the same way.
        this.functionCode = bytes.get(index);
        index++;
        // Big-endian, so bytes 00 00 04 00 give 1024; a first byte of 0x80 or more makes the int
        // negative.
        this.wholeDataSize = (bytes.get(index) & 0xff) << 24 | (bytes.get(index + 1) & 0xff) << 16 | (bytes.get(index + 2) & 0xff) << 8 | (bytes.get(index + 3) & 0xff);
        index += 4;
        this.receivedDataSize = (bytes.get(index) & 0xff) << 24 | (bytes.get(index + 1) & 0xff) << 16 | (bytes.get(index + 2) & 0xff) << 8 | (bytes.get(index + 3) & 0xff);
        index += 4;
        this.lastReceivedPackageIndex = (bytes.get(index));
    }

    @Override
    public String toString() {
        return "ContinueSendInfoModel(functionCode=" + functionCode + ", wholeDataSize=" + wholeDataSize + ", receivedDataSize=" + receivedDataSize + ", lastReceivedPackageIndex=" + lastReceivedPackageIndex + ')';
    }


    public final static class ContinueSendModelFactory extends FixedSizeModelFactory {
        @Override
        public StringFormatter create(List<Byte> messageBuilder) {
            return new ContinueSendModel(messageBuilder);
        }

        @Override
        public int maxSize() {
            return 10;
        }
    }
}
