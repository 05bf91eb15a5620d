// Stand-in for the image_picker plugin's channel types (Messages): the request shapes, the API
// that the plugin implements, and the error list sent back to Dart.
package io.flutter.plugins.imagepicker;

import android.util.Log;
import io.flutter.plugin.common.BasicMessageChannel;
import java.util.ArrayList;

public final class Messages {

    private Messages() {
    }

    public static class FlutterError extends RuntimeException {
        public final String code;
        public final Object details;

        public FlutterError(String code, String message, Object details) {
            super(message);
            this.code = code;
            this.details = details;
        }
    }

    public enum SourceType {
        CAMERA,
        GALLERY
    }

    public enum SourceCamera {
        REAR,
        FRONT
    }

    // Where an image comes from: a the source, b the camera (null when not given).
    public static final class i_2 {
        public SourceType a;
        public SourceCamera b;
    }

    // Options for picking images.
    public static final class f_2 {
    }

    // Options for picking media: a the image options.
    public static final class g_2 {
        public f_2 a;
    }

    // General options: two flags, read by the caller.
    public static final class c_2 {
        public boolean a;
        public boolean b;
    }

    // The API that the plugin answers.
    public interface d_2 {

        // The result that replies on the channel.
        static Messages$d_2$a c(ArrayList<Object> wrapped, BasicMessageChannel.Reply<Object> reply) {
            return new Messages$d_2$a(wrapped, reply);
        }
    }

    // The error reply: code, message and details.
    public static ArrayList<Object> a(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        if (exception instanceof FlutterError) {
            FlutterError error = (FlutterError) exception;
            errorList.add(error.code);
            errorList.add(error.getMessage());
            errorList.add(error.details);
        } else {
            errorList.add(exception.toString());
            errorList.add(exception.getClass().getSimpleName());
            errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        }
        return errorList;
    }
}
