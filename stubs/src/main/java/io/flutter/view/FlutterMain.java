// Stand-in for the Flutter embedding's FlutterMain: Flutter assets sit under flutter_assets/ in
// the APK assets.
package io.flutter.view;

public final class FlutterMain {

    private FlutterMain() {
    }

    public static String getLookupKeyForAsset(String asset) {
        return "flutter_assets/" + asset;
    }
}
