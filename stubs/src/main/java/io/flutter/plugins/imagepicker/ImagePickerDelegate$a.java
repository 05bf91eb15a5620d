// Stand-in for the image_picker plugin's permission manager, bound to the activity val$a.
package io.flutter.plugins.imagepicker;

import android.app.Activity;

public class ImagePickerDelegate$a {
    public final Activity val$a;

    public ImagePickerDelegate$a(Activity activity) {
        this.val$a = activity;
    }
}
