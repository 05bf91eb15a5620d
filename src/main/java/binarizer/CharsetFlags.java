/*
 * Reads the JVM default charset name once at class load and flags whether it matches one of four
 * Shift_JIS or EUC-JP spellings, ignoring case.
 */
package binarizer;

import java.nio.charset.Charset;

public final class CharsetFlags {

  public static final String defaultCharsetName = Charset.defaultCharset().name();
  public static final boolean isSjisOrEucJp = "SJIS".equalsIgnoreCase(defaultCharsetName)
      || "Shift_JIS".equalsIgnoreCase(defaultCharsetName)
      || "EUC_JP".equalsIgnoreCase(defaultCharsetName)
      || "EUC-JP".equalsIgnoreCase(defaultCharsetName);
}
