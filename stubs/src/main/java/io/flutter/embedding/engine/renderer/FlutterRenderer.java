// Stand-in for the Flutter engine's renderer; a is its native interface.
package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    public final FlutterJNI a;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.a = flutterJNI;
    }
}
