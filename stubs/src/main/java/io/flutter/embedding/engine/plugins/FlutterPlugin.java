// Stand-in for the Flutter embedding's FlutterPlugin. A plugin that needs nothing from the
// engine keeps the empty defaults.
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

public interface FlutterPlugin {

    /**
     * Empty default bodies here; Flutter declares both engine callbacks abstract, so every plugin
     * implements them.
     */
    default void onAttachedToEngine(FlutterPluginBinding binding) {
    }

    default void onDetachedFromEngine(FlutterPluginBinding binding) {
    }

    class FlutterPluginBinding {
        private final Context applicationContext;
        private final BinaryMessenger binaryMessenger;

        public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
            this.applicationContext = applicationContext;
            this.binaryMessenger = binaryMessenger;
        }

        public Context getApplicationContext() {
            return applicationContext;
        }

        public BinaryMessenger getBinaryMessenger() {
            return binaryMessenger;
        }
    }
}
