/*
 * Holds back drawing of a FlutterView until the host's g flag is true, then unregisters itself.
 */
package flutter.input;

import android.view.ViewTreeObserver;

import io.flutter.embedding.android.FlutterView;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final io.flutter.embedding.android.a_2 host;
    public final FlutterView view;


    public PreDrawListener(io.flutter.embedding.android.a_2 host, FlutterView view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        // Removal also needs e to be set, and e is cleared right after, so a later pass with g
        // true does not try to remove the listener again.
        if (this.host.g && this.host.e != null) {
            this.view
                    .getViewTreeObserver()
                    .removeOnPreDrawListener(this);
            this.host.e = null;
        }
        // Returning false cancels the current draw pass, so the view stays undrawn while g is
        // false.
        return this.host.g;
    }
}
