// Stand-in for the image_picker plugin's file helper.
package io.flutter.plugins.imagepicker;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class b_2 {

    private b_2() {
    }

    // Copies the picked content into the cache folder and returns the copy's path, or null when
    // it can't be read.
    public static String b(Context context, Uri uri) {
        String name = uri.getLastPathSegment();
        File dir = new File(context.getCacheDir(), "image_picker");
        File file = new File(dir, new File(name == null ? "picked" : name).getName());
        dir.mkdirs();
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
