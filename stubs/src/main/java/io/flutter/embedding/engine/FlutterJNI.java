// Stand-in for the Flutter engine's native interface. No native engine runs here: nothing is
// displayed, so there are no display listeners, and pointer data goes nowhere.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.renderer.a_2;
import java.nio.ByteBuffer;

public class FlutterJNI {

    public void removeIsDisplayingFlutterUiListener(a_2 listener) {
    }

    public void dispatchPointerDataPacket(ByteBuffer buffer, int position) {
    }
}
