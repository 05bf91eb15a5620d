package okhttp3;

import stream.ByteInput;
import stream.ByteStore;

/**
 * The accessors return exactly the constructor's values; nothing here reads from or closes the
 * source.
 */
public final class a0_2 extends z_2 {
  public final long c;
  public final ByteInput d;
  public final q_2 b;

  public a0_2(q_2 contentType, long contentLength, ByteStore source) {
    this.b = contentType;
    this.c = contentLength;
    this.d = source;
  }

  @Override public final long a() {
    return c;
  }

  @Override public final q_2 b() {
    return b;
  }

  @Override public final ByteInput c() {
    return d;
  }
}
