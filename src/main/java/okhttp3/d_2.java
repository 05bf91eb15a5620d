/*
 * Call-style contract for a request that can be executed synchronously or enqueued with a
 * callback, cancelled and checked for execution; the nested a_2 creates Calls from requests.
 */
package okhttp3;

import java.io.IOException;

public interface d_2 extends Cloneable {
  Request request();
  Response execute() throws IOException;
  void enqueue(Callback responseCallback);
  void cancel();
  boolean isExecuted();
  interface a_2 {
    Call newCall(Request request);
  }
}
