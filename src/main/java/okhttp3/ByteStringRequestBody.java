package okhttp3;

import java.io.IOException;

import okio.ByteString;
import okio.BufferedSink;

public final class ByteStringRequestBody extends RequestBody {
  public final MediaType a;
  public final ByteString b;

  public ByteStringRequestBody(MediaType contentType, ByteString content) {
    this.a = contentType;
    this.b = content;
  }

  @Override public final MediaType contentType() {
    return a;
  }

  /**
   * The length is the byte string's size, so it always matches what writeTo writes.
   */
  @Override public final long contentLength() {
    return b.size();
  }

  @Override public final void writeTo(BufferedSink sink) throws IOException {
    sink.write(b);
  }
}
