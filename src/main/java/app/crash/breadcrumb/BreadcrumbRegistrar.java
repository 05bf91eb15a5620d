package app.crash.breadcrumb;

import android.util.Log;

/**
 * A {@link BreadcrumbHandler} that only reports that a handler for breadcrumb events could not be registered.
 */
public final class BreadcrumbRegistrar implements BreadcrumbHandler {

    @Override public final void onRegistrationFailed(Listener crashListener) {
        // The message is written only when the FirebaseCrashlytics tag is loggable at DEBUG;
        // otherwise nothing happens.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
        }
    }

}
