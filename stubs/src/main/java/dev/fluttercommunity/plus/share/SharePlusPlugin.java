// Stand-in for the share_plus plugin: a plain plugin that can be registered.
package dev.fluttercommunity.plus.share;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class SharePlusPlugin implements FlutterPlugin {
}
