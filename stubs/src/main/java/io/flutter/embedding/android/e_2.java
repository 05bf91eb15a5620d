// Stand-in for the Flutter embedding's key responder that synthesizes key events.
package io.flutter.embedding.android;

public interface e_2 {

    void c(boolean isDown, long physicalKey, long logicalKey, long timestamp);
}
