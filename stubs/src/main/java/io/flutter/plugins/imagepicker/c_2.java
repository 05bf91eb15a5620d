// Stand-in for the image_picker plugin's media-scan listener: hands the scanned path on.
package io.flutter.plugins.imagepicker;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class c_2 implements MediaScannerConnection.OnScanCompletedListener {
    private final ImagePickerDelegate.e_2 listener;

    public c_2(ImagePickerDelegate.e_2 listener) {
        this.listener = listener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        listener.a(path);
    }
}
