// Stand-in for the Flutter embedding's AccessibilityBridge. Semantics nodes come from the
// engine's renderer, which does not run here, so no node matches.
package io.flutter.view;

public class AccessibilityBridge {

    public static boolean a(h_2 node) {
        return false;
    }

    public static class h_2 {
    }
}
