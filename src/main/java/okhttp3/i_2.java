/*
 * Cookie store contract that takes a URL with a list of cookies to keep, and returns the cookies
 * for a URL.
 */
package okhttp3;

import java.util.List;

import util.ByteUtil;

public interface i_2 {
  ByteUtil a1 = new ByteUtil();
  void saveFromResponse(
      HttpUrl key, List<Cookie> values);
  List<Cookie> loadForRequest(HttpUrl key);
}
