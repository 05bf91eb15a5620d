/*
 * Encodes a Map.Entry by adding its key and then its value to the context as two separate fields;
 * both arguments are cast, so any other types fail with ClassCastException.
 */
package proto.encoding;

import encoder.ObjectEncoder;
import encoder.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
    @Override
    public void encode(Object objectToEncode, Object objectEncoderContext) throws IOException {
        Map.Entry entry = (Map.Entry) objectToEncode;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        objectEncoderContext2.add(com.google.firebase.encoders.proto.b_2.g, entry.getKey());
        objectEncoderContext2.add(com.google.firebase.encoders.proto.b_2.h, entry.getValue());
    }
}
