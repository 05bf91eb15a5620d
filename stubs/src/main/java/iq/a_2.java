// Stand-in for the wakelock_plus plugin (WakelockPlusPlugin): a plain plugin that can be registered.
package iq;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class a_2 implements FlutterPlugin {
}
