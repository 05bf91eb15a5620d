/*
 * Declares an interceptor hook that receives the chain and returns a Response, possibly throwing
 * IOException.
 */
package okhttp3;

import java.io.IOException;


public interface p_2 {
  Response intercept(Interceptor.Chain chain) throws IOException;
}
