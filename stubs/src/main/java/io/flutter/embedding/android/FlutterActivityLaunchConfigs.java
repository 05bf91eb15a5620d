// Stand-in for the Flutter embedding's launch configuration of its host activities: the intent
// extras, and the engine that they name.
package io.flutter.embedding.android;

import android.app.Activity;
import android.content.Intent;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.platform.PlatformViewsController;

public final class FlutterActivityLaunchConfigs {
    static final String EXTRA_CACHED_ENGINE_ID = "cached_engine_id";
    static final String EXTRA_DESTROY_ENGINE_WITH_ACTIVITY = "destroy_engine_with_activity";
    static final String EXTRA_BACKGROUND_MODE = "background_mode";

    private FlutterActivityLaunchConfigs() {
    }

    public enum BackgroundMode {
        opaque,
        transparent
    }

    // The cached engine that the intent names, or a new engine when it names none.
    static FlutterEngine engineFor(Activity activity) {
        String engineId = activity.getIntent().getStringExtra(EXTRA_CACHED_ENGINE_ID);
        if (engineId == null) {
            return new FlutterEngine(activity, null, new PlatformViewsController(), true, false);
        }
        FlutterEngine engine = FlutterEngineCache.getInstance().get(engineId);
        if (engine == null) {
            throw new IllegalStateException("The requested cached FlutterEngine did not exist in the FlutterEngineCache: '" + engineId + "'");
        }
        return engine;
    }

    // A cached engine outlives the activity unless the intent says otherwise; a new one does not.
    static boolean destroyEngineWithActivity(Intent intent) {
        return intent.getBooleanExtra(EXTRA_DESTROY_ENGINE_WITH_ACTIVITY, !intent.hasExtra(EXTRA_CACHED_ENGINE_ID));
    }
}
