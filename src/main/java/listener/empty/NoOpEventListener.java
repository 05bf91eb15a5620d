/*
 * A Flutter plugin whose attach and detach hooks are empty, so adding it to an engine sets nothing
 * up.
 */
package listener.empty;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public final class NoOpEventListener implements FlutterPlugin {

    @Override
    public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {

    }

    @Override
    public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {

    }
}
