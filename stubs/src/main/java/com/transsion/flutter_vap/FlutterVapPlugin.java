// Stand-in for the flutter_vap plugin (VAP animation player): a plain plugin that can be registered.
package com.transsion.flutter_vap;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class FlutterVapPlugin implements FlutterPlugin {
}
