/*
 * Holds object encoders keyed by class, value encoders and a fallback, and uses them to write an
 * EncodedObject to a byte stream. Each encode call builds a fresh context over the output stream
 * that shares these three. It then passes the object and that context to the encoder registered
 * for EncodedObject.
 */
package proto.encoding;

import config.ConfigurableEncoder;
import encoder.ObjectEncoder;
import encoder.ValueEncoder;
import model.EncodedObject;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProtoDataEncoder {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;

    /**
     * The maps are stored as given and not copied, so later changes the caller makes to them
     * affect this encoder.
     */
    public ProtoDataEncoder(HashMap hashMap, HashMap hashMap2, UnsupportedTypeEncoder unsupportedTypeEncoder) {
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = unsupportedTypeEncoder;
    }

    public final void encode(EncodedObject obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        com.google.firebase.encoders.proto.b_2 context = new com.google.firebase.encoders.proto.b_2(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder);
        // The lookup key is EncodedObject.class itself, not the runtime class of obj; if nothing
        // is registered under it, encoding fails with EncodingException.
        ObjectEncoder objectEncoder = (ObjectEncoder) objectEncoders.get(EncodedObject.class);
        if (objectEncoder != null) {
            objectEncoder.encode(obj, context);
            return;
        }
        throw new EncodingException("No encoder for " + EncodedObject.class);
    }

    public static final class Builder implements ConfigurableEncoder<Builder> {
        public static final UnsupportedTypeEncoder DEFAULT_FALLBACK = new UnsupportedTypeEncoder();
    }
}
