// Stand-in for the Flutter embedding's KeyboardMap: a key as its logical (a) and physical (b)
// codes.
package io.flutter.embedding.android;

public class KeyboardMap {

    public static final class a_2 {
        public final long a;
        public final long b;

        public a_2(long logicalKey, long physicalKey) {
            this.a = logicalKey;
            this.b = physicalKey;
        }
    }
}
