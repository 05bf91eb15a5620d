/*
 * Orders byte arrays by their signed element 3, so 0x80 sorts before 0x01. Non-arrays and arrays
 * under 4 bytes throw.
 */
package app.device5;

import java.util.Comparator;


/**
 * 字节数组比较器
 *
 * 按 byte[3] 比较两个字节数组。
 */
public final class ByteArrayComparator<T> implements Comparator<T>
{
    @Override
    public final int compare( T left , T right )
    {
        byte[] leftBytes = (byte[]) left;
        byte[] rightBytes = (byte[]) right;
        return Byte.compare( leftBytes[ 3 ] , rightBytes[ 3 ] );
    }
}
