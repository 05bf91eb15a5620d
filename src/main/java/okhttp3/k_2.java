package okhttp3;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import com.transsion.devices.evrevan.ResultKt;

/**
 * Resolves a host name to its addresses.
 */
public interface k_2 {
  /**
   * Interface fields are implicitly static final, so c1 is one shared instance.
   */
  ResultKt c1 = new ResultKt();
  List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
