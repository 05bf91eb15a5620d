/*
 * Turns a list of header entries into one flat array of name and value byte arrays, and
 * base64-decodes the values of keys that HeaderKeys.matches pairs with HeaderKeys.binaryMarker. A
 * first pass copies every entry. A second pass decodes marked values in place. When a marked value
 * holds a comma, the array is rebuilt as a list that has one pair per comma-separated part.
 */
package app.codec2;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;

import java.util.ArrayList;
import java.util.logging.Logger;

import frames.HeaderEntry;
import transport.HeaderKeys;

public final class PairDecoder {
    private static final Logger logger = Logger.getLogger(PairDecoder.class.getName());

    // Flattens the pairs into key/value arrays; values of marked keys are base64-decoded,
    // and comma-separated values are split into one pair per part.
    public static byte[][] decodeValues(ArrayList<HeaderEntry> values) {
        // Keys sit at even indexes and each value at the next odd index, so n pairs take 2n slots.
        byte[][] bytes = new byte[values.size() * 2][];
        int i = 0;
        for (HeaderEntry pair : values) {
            // i2 is the value slot of the current pair, and i moves on by two for each pair.
            int i2 = i + 1;
            bytes[i] = pair.name.toByteArray();
            i = i2 + 1;
            bytes[i2] = pair.value.toByteArray();
        }
        Logger transportLogger = HeaderKeys.logger;
        for (int i3 = 0; i3 < bytes.length; i3 += 2) {
            byte[] key = bytes[i3];
            int i4 = i3 + 1;
            byte[] value = bytes[i4];
            if (HeaderKeys.matches(key, HeaderKeys.binaryMarker)) {
                int length = value.length;
                int i5 = 0;
                while (true) {
                    if (i5 >= length) {
                        break;
                    } else if (value[i5] == 44) {
                        ArrayList arrayList = new ArrayList(bytes.length + 10);
                        // Pairs before the current one are copied as they stand. Marked values
                        // among them have already been decoded in place, since they held no comma.
                        for (int i6 = 0; i6 < i3; i6++) {
                            arrayList.add(bytes[i6]);
                        }
                        // Processing restarts at the current pair and runs to the end of the
                        // array, so the outer loop never sees the remaining pairs.
                        while (i3 < bytes.length) {
                            byte[] key2 = bytes[i3];
                            byte[] value2 = bytes[i3 + 1];
                            if (HeaderKeys.matches(key2, HeaderKeys.binaryMarker)) {
                                int length2 = value2.length;
                                int i7 = 0;
                                int i8 = 0;
                                while (true) {
                                    // i8 runs up to length2 inclusive, so the part after the last
                                    // comma is decoded when i8 == length2. For a value "a,b", the
                                    // parts are a (i7 0, i8 1) and b (i7 2, i8 3), which gives two
                                    // pairs with the same key.
                                    if (i8 > length2) {
                                        break;
                                    }
                                    if (i8 == length2 || value2[i8] == 44) {
                                        // A trailing comma gives an empty part, which decodes to
                                        // an empty array. Guava's decoder throws
                                        // IllegalArgumentException on invalid base64, and nothing
                                        // here catches it.
                                        byte[] b = BaseEncoding.base64().decode(new String(value2, i7, i8 - i7, Charsets.US_ASCII));
                                        arrayList.add(key2);
                                        arrayList.add(b);
                                        i7 = i8 + 1;
                                    }
                                    i8++;
                                }
                            } else {
                                arrayList.add(key2);
                                arrayList.add(value2);
                            }
                            i3 += 2;
                        }
                        // Returning here also ends the outer loop, because every pair from i3
                        // onward has been added above.
                        return (byte[][]) arrayList.toArray(new byte[0][]);
                    } else {
                        i5++;
                    }
                }
                // A marked value with no comma is decoded as a whole and written back into the
                // same slot.
                bytes[i4] = BaseEncoding.base64().decode(new String(value, Charsets.US_ASCII));
            }
        }
        return bytes;
    }
}
