/*
 * Exposes a view with whether it is attached and whether it is ready.
 */
package app.host;

import android.view.View;

public interface ViewHost {
    boolean isAttached();

    boolean isReady();

    View getView();
}
