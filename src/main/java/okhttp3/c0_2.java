/*
 * Declares three boolean-returning methods, taking a string, a byte string, and an int code with a
 * reason string, plus a no-argument cancel().
 */
package okhttp3;

import okio.ByteString;

public interface c0_2 {
  boolean b(String text);
  boolean a(ByteString bytes);
  boolean f(int code, String reason);
  void cancel();
}
