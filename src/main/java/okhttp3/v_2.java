package okhttp3;

import java.io.IOException;

import okio.ByteString;
import stream.ByteOutput;

public final class v_2 extends x_2 {
  public final q_2 a;
  public final ByteString b;

  public v_2(q_2 contentType, ByteString content) {
    this.a = contentType;
    this.b = content;
  }

  @Override public final q_2 b() {
    return a;
  }

  /**
   * The length is the byte string's size, so it always matches what c() writes.
   */
  @Override public final long a() {
    return b.size();
  }

  @Override public final void c(ByteOutput sink) throws IOException {
    sink.writeByteString(b);
  }
}
