// Stand-in for the image_picker plugin. It binds to no activity here, so it has no delegate:
// pick requests end in the no_activity error, and no pick ever leaves a lost result.
package io.flutter.plugins.imagepicker;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class ImagePickerPlugin implements FlutterPlugin, Messages.d_2 {
    private ImagePickerDelegate delegate;

    public ImagePickerDelegate h() {
        return delegate;
    }

    // The lost result of an earlier pick.
    public Object i() {
        return null;
    }
}
