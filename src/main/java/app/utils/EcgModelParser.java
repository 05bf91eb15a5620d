/*
 * Reassembles ECG model descriptions from a list of packets. The constructor joins the packets,
 * then walks the bytes. A -94 tag is parsed into firstModel, a -93 tag into secondModel, and any
 * other byte is skipped on its own. parseItem reads one tagged record and leaves the buffer
 * positioned after its payload.
 */
package app.utils;

import com.evmero.protocol.util.VpBleByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

public final class EcgModelParser {
    public Item firstModel = null;
    public Item secondModel = null;

    public static final class Item {
        public final int allLength;
        public final int[] ids;
        public final int itemLength;

        public Item(int allLength, int itemLength, int[] ids) {
            this.allLength = allLength;
            this.itemLength = itemLength;
            this.ids = ids;
        }

        public final String toString() {
            return "EcgByteModel{all_length=" + this.allLength + ", item_length=" + this.itemLength + ", ids=" + Arrays.toString(this.ids) + '}';
        }
    }

    /**
     * Reads the record after its tag byte: a two-byte length, a one-byte item length, and a
     * payload split into 16-bit ids. For bytes 05 00 02 01 00 02 00, allLength is 5-1 = 4,
     * itemLength is 2, and ids are [1, 2].
     */
    public static Item parseItem(ByteBuffer byteBuffer, byte[] data) {
        // the length is stored low byte first
        byte lowByte = byteBuffer.get();
        // The stored length counts one byte more than the payload, so 1 is subtracted.
        int allLength = VpBleByteUtil.twoByteToUnsignedInt(byteBuffer.get(), lowByte) - 1;
        // get returns a signed byte, so item lengths above 127 come out negative.
        int itemLength = byteBuffer.get();
        int position = byteBuffer.position();
        ((Buffer) byteBuffer).position(position + allLength);
        byte[] payload = new byte[allLength];
        System.arraycopy(data, position, payload, 0, allLength);
        // With an odd payload length, the last byte doesn't form an id.
        int[] ids = new int[(allLength / 2)];
        for (int i2 = 0; i2 < ids.length; i2++) {
            int i3 = i2 * 2;
            ids[i2] = VpBleByteUtil.twoByteToUnsignedInt(payload[i3 + 1], payload[i3]);
        }
        return new Item(allLength, itemLength, ids);
    }

    public EcgModelParser(ArrayList<byte[]> arrayList) {
        int i;
        byte[] bArr;
        byte[] bArr2 = new byte[0];
        if (arrayList.isEmpty()) {
            bArr = bArr2;
        } else {
            // Each packet gets a 16-byte slot, filled from its byte 4 on. A 20-byte packet fills
            // its slot exactly, and a shorter one leaves zeros at the end of its slot.
            bArr = new byte[(arrayList.size() * 16)];
            for (i = 0; i < arrayList.size(); i++) {
                byte[] bArr3 = (byte[]) arrayList.get(i);
                for (int i2 = 4; i2 < bArr3.length; i2++) {
                    bArr[((i * 16) + i2) - 4] = bArr3[i2];
                }
            }
        }
        try {
            int length = bArr.length;
            ByteBuffer order = ByteBuffer.wrap(bArr).order(ByteOrder.LITTLE_ENDIAN);
            // A failing record stops the scan in the catch below. Models parsed before it keep
            // their values, and the rest stay null. An empty list gives no bytes, so both models
            // stay null.
            while (order.position() < length) {
                byte b = order.get();
                if (b != -94) {
                    if (b == -93) {
                        this.secondModel = parseItem(order, bArr);
                    }
                } else {
                    this.firstModel = parseItem(order, bArr);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
