// Stand-in for the Flutter engine. No Dart VM or renderer runs: the engine holds the messenger
// (a DartExecutor), the navigation channel and the plugins added to it.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private static final String TAG = "FlutterEngine";

    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final PluginRegistry pluginRegistry;

    public FlutterEngine(Context context, String[] dartVmArgs, PlatformViewsController platformViewsController,
                         boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        pluginRegistry = new PluginRegistry(
                new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
        if (automaticallyRegisterPlugins) {
            // The app's registrar (app.ble.util.BleUtils) adds the plugins of GeneratedPluginRegistrant.
            try {
                // Flutter's engine calls registerWith on
                // io.flutter.plugins.GeneratedPluginRegistrant instead.
                Class.forName("app.ble.util.BleUtils")
                        .getMethod("registerGeneratedPlugins", FlutterEngine.class)
                        .invoke(null, this);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "No generated plugin registrar: " + e);
            }
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    /**
     * Only the plugins are removed here; Flutter's destroy also stops the Dart executor and
     * detaches the native engine.
     */
    public void destroy() {
        pluginRegistry.removeAll();
    }
}
