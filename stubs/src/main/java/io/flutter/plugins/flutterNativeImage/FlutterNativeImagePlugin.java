// Stand-in for the flutter_native_image plugin: a plain plugin that can be registered.
package io.flutter.plugins.flutterNativeImage;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterNativeImagePlugin implements FlutterPlugin {
}
