// Stand-in for the Flutter embedding's FlutterFragmentActivity: a plain FragmentActivity that
// attaches to the engine its intent names. Nothing is drawn, since no renderer runs here.
package io.flutter.embedding.android;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = FlutterActivityLaunchConfigs.engineFor(this);
        flutterEngine.getPlugins().attachToActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (flutterEngine != null) {
            flutterEngine.getPlugins().detachFromActivity();
        }
        if (flutterEngine != null && FlutterActivityLaunchConfigs.destroyEngineWithActivity(getIntent())) {
            flutterEngine.destroy();
        }
        flutterEngine = null;
    }
}
