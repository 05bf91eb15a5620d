/*
 * Waits on a renderer for its b callback. When that arrives, the listener unregisters itself and
 * runs the supplied callback. Then, unless the view's c already holds a FlutterImageView, it tears
 * down the FlutterImageView kept in the view's b.
 */
package flutter.input;

import io.flutter.embedding.android.FlutterImageView;
import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class FirstFrameListener implements io.flutter.embedding.engine.renderer.a_2 {

    public final FlutterView view;
    public final FlutterRenderer renderer;
    public final Runnable firstFrameCallback;

    public FirstFrameListener(FlutterView view, FlutterRenderer renderer, Runnable firstFrameCallback) {
        this.view = view;
        this.renderer = renderer;
        this.firstFrameCallback = firstFrameCallback;
    }

    @Override
    public final void a() {
    }

    /** Runs callback after unregistering itself. */
    @Override
    public final void b() {
        // Because removal happens before the callback runs, a later signal from the renderer will
        // not run the callback again.
        this.renderer.a.removeIsDisplayingFlutterUiListener(this);
        this.firstFrameCallback.run();
        FlutterView flutterView = this.view;
        // When c is already a FlutterImageView, the method stops after the callback and leaves b
        // untouched.
        if (flutterView.c instanceof FlutterImageView) {
            return;
        }

        FlutterImageView currentImageSurface = flutterView.b;
        // The image view is detached from the renderer, its reader closed, removed from the
        // hierarchy and the field cleared, so a repeat call finds null and does nothing.
        if (currentImageSurface != null) {
            currentImageSurface.detachFromRenderer();
            FlutterImageView imageView = flutterView.b;
            if (imageView != null) {
                imageView.closeImageReader();
                flutterView.removeView(flutterView.b);
                flutterView.b = null;
            }
        }
    }

}
