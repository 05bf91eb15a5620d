package okhttp3;

import java.util.List;

import kotlin.collections.EmptyList;
import util.ByteUtil;

public interface i_2 {
  /**
   * Interface fields are implicitly static final, so a1 is one shared instance.
   */
  ByteUtil a1 = new ByteUtil();
  void b(
      o_2 key, List<h_2> values);
  EmptyList c(o_2 key);
}
