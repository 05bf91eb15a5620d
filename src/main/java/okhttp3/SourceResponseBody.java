/*
 * A response body that hands back the media type, length and buffered source given to its
 * constructor. Nothing is read or measured here, so contentLength() reports whatever the caller
 * passed rather than the source's actual size.
 */
package okhttp3;

import okio.BufferedSource;

public final class SourceResponseBody extends ResponseBody {
  public final long c;
  public final BufferedSource d;
  public final MediaType b;

  public SourceResponseBody(MediaType contentType, long contentLength, BufferedSource source) {
    this.b = contentType;
    this.c = contentLength;
    this.d = source;
  }

  @Override public final long contentLength() {
    return c;
  }

  @Override public final MediaType contentType() {
    return b;
  }

  @Override public final BufferedSource source() {
    return d;
  }
}
