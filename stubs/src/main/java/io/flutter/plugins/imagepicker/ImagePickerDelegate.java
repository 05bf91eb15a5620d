// Stand-in for the image_picker plugin's delegate: the pending pick of the activity b and the
// result that it ends in.
package io.flutter.plugins.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class ImagePickerDelegate {
    public final Activity b;
    public final ImagePickerCache d;
    public final ImagePickerDelegate$a e;
    public final b f;
    public CameraDevice i = CameraDevice.REAR;
    // The camera output of the pending pick.
    public Uri j;
    private Messages$d_2$a pendingResult;

    public ImagePickerDelegate(Activity activity) {
        this.b = activity;
        this.d = new ImagePickerCache(activity);
        this.e = new ImagePickerDelegate$a(activity);
        this.f = new b(activity);
    }

    public enum CameraDevice {
        REAR,
        FRONT
    }

    // Told the path of a file once it is scanned.
    public interface e_2 {
        void a(String path);
    }

    // Resolves camera files in the context val$a.
    public static class b {
        public final Context val$a;

        public b(Context context) {
            this.val$a = context;
        }
    }

    // Answers a request made while another pick is pending.
    public static void b(Messages$d_2$a result) {
        result.b(new Messages.FlutterError("already_active", "Image picker is already active", null));
    }

    // Takes the result of a new pick; false when one is already pending.
    public boolean l(Messages.f_2 imageOptions, Object videoOptions, Messages$d_2$a result) {
        if (pendingResult != null) {
            return false;
        }
        pendingResult = result;
        return true;
    }

    // Whether the app declares the camera permission, which then must be granted first.
    public boolean k() {
        try {
            String[] requested = b.getPackageManager()
                    .getPackageInfo(b.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return requested != null && Arrays.asList(requested).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException ex) {
            return false;
        }
    }

    public void i() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (i == CameraDevice.FRONT) {
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        }
        b.startActivityForResult(intent, 2343);
    }

    public void c(String code, String message) {
        Messages$d_2$a result = pendingResult;
        pendingResult = null;
        if (result != null) {
            result.b(new Messages.FlutterError(code, message, null));
        }
    }

    // Ends the pick with the path, or with no path when it was cancelled.
    public void e(String path) {
        Messages$d_2$a result = pendingResult;
        pendingResult = null;
        if (result != null) {
            result.a(path == null ? new ArrayList<String>() : new ArrayList<>(Collections.singletonList(path)));
        }
    }

    // An image is passed on as it is: no resizing is asked for here.
    public void g(String path, boolean shouldDeleteOriginalIfScaled) {
        e(path);
    }
}
