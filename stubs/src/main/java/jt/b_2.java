// Stand-in for the flutter_qr_reader plugin (FlutterQrReaderPlugin): a plain plugin that can be registered.
package jt;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class b_2 implements FlutterPlugin {
}
