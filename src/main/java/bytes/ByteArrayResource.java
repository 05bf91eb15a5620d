/*
 * Wraps a non-null byte array as a Glide resource whose size is the array's length. Recycling does
 * nothing, so the array stays in use with whoever holds it.
 */
package bytes;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] value) {
        Preconditions.checkNotNull(value);
        this.data = value;
    }

    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        // The size is the element count; for example, a 1024-element array reports 1024.
        return this.data.length;
    }

    @Override
    public void recycle() {
    }

}
