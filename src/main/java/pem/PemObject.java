/*
 * Holds the bytes to be PEM-encoded together with a header list that is always empty and
 * unmodifiable; PemWriter reads both fields.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PemObject
{
    public static final List EMPTY = Collections.unmodifiableList(new ArrayList());
    public final List headers;
    public final byte[] data;

    public PemObject(byte[] data)
    {
        this.headers = Collections.unmodifiableList(EMPTY);
        this.data = data;
    }
}
