package lifecycle;

import android.app.Application;

/**
 * The watch SDK core's app lifecycle dependency, built once per core and handed to its session.
 */
public final class AppLifecycleTracker {
    public final Application application;

    public AppLifecycleTracker(Application application) {
        this.application = application;
    }
}
