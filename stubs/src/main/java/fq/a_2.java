// Stand-in for the flutter_udid plugin (FlutterUdidPlugin): a plain plugin that can be registered.
package fq;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class a_2 implements FlutterPlugin {
}
