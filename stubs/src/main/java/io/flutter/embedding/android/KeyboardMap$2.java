// Stand-in for one of the Flutter embedding's KeyboardMap key tables (scan code to key). The
// tables are left empty here.
package io.flutter.embedding.android;

import java.util.HashMap;

public class KeyboardMap$2 extends HashMap<Long, Long> {
}
