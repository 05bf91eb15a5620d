/*
 * Writes exactly one value for a field: the caller sets field and nested, and the first
 * encodeString or encodeBoolean call sets hasValue and hands the value to the shared encoder. Any
 * later call throws EncodingException while hasValue stays true.
 */
package proto.encoding;

import encoder.FieldDescriptor;
import encoder.ValueWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements ValueWriter {
    public FieldDescriptor field;
    /**
     * Once true, every encode call throws until something sets it back to false.
     */
    public boolean hasValue = false;
    public boolean nested = false;
    public final com.google.firebase.encoders.proto.b_2 encoder;

    public ValueEncoderContext(com.google.firebase.encoders.proto.b_2 encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ValueWriter encodeString(String value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        FieldDescriptor fieldDescriptor = field;
        boolean z = nested;
        encoder.e(fieldDescriptor, value, z);
        return this;
    }

    @Override
    public final ValueWriter encodeBoolean(boolean value) throws IOException {
        if (hasValue) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        hasValue = true;
        FieldDescriptor fieldDescriptor = field;
        boolean z = nested;
        // Booleans are passed on as the int 1 for true and 0 for false.
        encoder.f(fieldDescriptor, value ? 1 : 0, z);
        return this;
    }
}
