// Stand-in for the path_provider plugin: its paths come from the context b, the application
// context of the engine it is attached to.
package io.flutter.plugins.pathprovider;

import android.content.Context;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class b_2 implements FlutterPlugin, Messages.a_2 {
    public Context b;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        b = binding.getApplicationContext();
    }
}
