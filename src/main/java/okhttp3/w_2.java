package okhttp3;

import java.io.IOException;

import stream.ByteOutput;

public final class w_2 extends x_2 {
  public final q_2 a;
  public final byte[] c;
  public final int d;
  public final int b;

  /**
   * Arguments come byteCount first, then offset. a() reports byteCount, not content.length: a
   * 10-byte array with offset 2 and byteCount 5 reports 5.
   */
  public w_2(q_2 contentType, byte[] content, int byteCount, int offset) {
    this.a = contentType;
    this.b = byteCount;
    this.c = content;
    this.d = offset;
  }

  @Override public final q_2 b() {
    return a;
  }

  @Override public final long a() {
    return b;
  }

  /**
   * Arguments go offset, count, array, which is a different order from the constructor's.
   */
  @Override public final void c(ByteOutput sink) throws IOException {
    sink.writeBytes(d, b, c);
  }
}
