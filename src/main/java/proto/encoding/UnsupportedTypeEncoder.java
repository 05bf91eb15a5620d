/*
 * Fallback encoder that never writes: each call throws EncodingException naming the value's
 * canonical class, which is null for anonymous or local classes.
 */
package proto.encoding;

import encoder.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

public final class UnsupportedTypeEncoder implements ObjectEncoder {
  @Override
  public void encode(Object objectToEncode, Object objectEncoderContext) {
    String canonicalName = objectToEncode.getClass().getCanonicalName();
    throw new EncodingException("Couldn't find encoder for type " + canonicalName);
  }
}
