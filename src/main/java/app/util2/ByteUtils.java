/*
 * Little-endian helpers that write ints and shorts into a byte array at a given position and read
 * one short.
 */
package app.util2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ByteUtils
{
    public static final ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;

    public static void writeInt(int val32, int pos, byte[] data)
    {
        // Writing 0x12345678 at pos 0 stores 78 56 34 12; pos + 4 must not exceed the array
        // length.
        System.arraycopy( ByteBuffer.allocate( 4 ).order( byteOrder ).putInt( val32 ).array(), 0, data, pos, 4 );
    }

    public static int readShort(byte[] data)
    {
        byte[] buf = new byte[2];
        // Always reads bytes 2 and 3, so 34 12 there yields 0x1234. The array needs at least 4
        // bytes, and the result is signed.
        System.arraycopy( data, 2, buf, 0, 2 );
        return ByteBuffer.wrap( buf, 0, 2 ).order( byteOrder ).getShort();
    }

    public static void writeShort(int val16, int pos, byte[] data)
    {
        // Only the low 16 bits of val16 are kept.
        System.arraycopy( ByteBuffer.allocate( 2 ).order( byteOrder ).putShort( (short) val16 ).array(), 0, data, pos, 2 );
    }
}
