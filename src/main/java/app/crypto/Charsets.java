/*
 * Exposes ISO-8859-1 as the shared constant latin1, set once in a static block.
 */
package app.crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset latin1;
    static {
        Charset utf8 = StandardCharsets.UTF_8;
        latin1 = StandardCharsets.ISO_8859_1;
    }
}
