/*
 * Holds a public, mutable list of boxed bytes, which starts out null.
 */
package app.device2;

import java.util.List;

final public class ByteList {

    public List<Byte> bytes;

}
