package okhttp3;

import java.io.IOException;

import okio.BufferedSink;

public final class ByteArrayRequestBody extends RequestBody {
  public final MediaType a;
  public final byte[] c;
  public final int d;
  public final int b;

  /**
   * Arguments come byteCount first, then offset. contentLength() reports byteCount, not
   * content.length: a 10-byte array with offset 2 and byteCount 5 reports 5.
   */
  public ByteArrayRequestBody(MediaType contentType, byte[] content, int byteCount, int offset) {
    this.a = contentType;
    this.b = byteCount;
    this.c = content;
    this.d = offset;
  }

  @Override public final MediaType contentType() {
    return a;
  }

  @Override public final long contentLength() {
    return b;
  }

  /**
   * Arguments go offset, count, array, which is a different order from the constructor's.
   */
  @Override public final void writeTo(BufferedSink sink) throws IOException {
    sink.write(c, d, b);
  }
}
