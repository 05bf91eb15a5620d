package okhttp3;

import java.io.IOException;

import interceptor.Chain;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface p_2 {
  y_2 a(Chain chain) throws IOException;
}
