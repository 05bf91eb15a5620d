// Stand-in for the image_cropper plugin: a plain plugin that can be registered.
package io.flutter.plugins.imagecropper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ImageCropperPlugin implements FlutterPlugin {
}
