// Stand-in for the connectivity plugin (ConnectivityPlugin): a plain plugin that can be registered.
package gq;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class d_2 implements FlutterPlugin {
}
