package okhttp3;

import java.io.IOException;

/**
 * Extends Cloneable, so Object.clone on an implementation does not throw
 * CloneNotSupportedException.
 */
public interface d_2 extends Cloneable {
  t request();
  y_2 n() throws IOException;
  void s(e_2 responseCallback);
  void cancel();
  boolean m();
  interface a_2 {
    okhttp3.internal.connection.e_2 a(t request);
  }
}
