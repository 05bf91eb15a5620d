// Stand-in for the flutter_image_compress plugin: a plain plugin that can be registered.
package io.flutter.plugins.imageCompress;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ImageCompressPlugin implements FlutterPlugin {
}
