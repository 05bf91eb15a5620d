// Stand-in for the device_info_plus plugin (DeviceInfoPlusPlugin): a plain plugin that can be registered.
package hq;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class a_2 implements FlutterPlugin {
}
