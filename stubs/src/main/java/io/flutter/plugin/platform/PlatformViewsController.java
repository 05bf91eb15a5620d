// Stand-in for the Flutter embedding's PlatformViewsController. Platform views need the engine's
// renderer, so none are ever created here and there is nothing to release.
package io.flutter.plugin.platform;

public class PlatformViewsController {

    public static void a(PlatformViewsController controller) {
    }
}
