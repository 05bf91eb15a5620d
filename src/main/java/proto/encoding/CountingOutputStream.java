/*
 * Output stream that discards every byte written and only adds the count to the public byteCount
 * field.
 */
package proto.encoding;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public final void write(int oneByte) {
        byteCount += 1;
    }

    @Override
    public final void write(byte[] buffer) {
        byteCount += buffer.length;
    }

    @Override
    public final void write(byte[] buffer, int offset, int length) {
        // The negative-sum test catches int overflow: offset 1 with length Integer.MAX_VALUE wraps
        // to a negative sum that would pass the length comparison.
        if (offset < 0 || offset > buffer.length || length < 0
                || (offset + length) > buffer.length || (offset + length) < 0) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += length;
    }
}
