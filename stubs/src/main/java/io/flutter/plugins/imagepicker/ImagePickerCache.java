// Stand-in for the image_picker plugin's cache of a pending pick, kept in the shared
// preferences of the context a.
package io.flutter.plugins.imagepicker;

import android.content.Context;

public class ImagePickerCache {
    public final Context a;

    public ImagePickerCache(Context context) {
        this.a = context;
    }
}
