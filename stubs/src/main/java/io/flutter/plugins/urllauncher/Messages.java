// Stand-in for the url_launcher plugin's channel types (Messages): the API that the launcher
// implements, its option shapes, and the error list sent back to Dart.
package io.flutter.plugins.urllauncher;

import android.util.Log;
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

    public interface b_2 {
    }

    // Web view options.
    public static final class d_2 {
    }

    // Browser options.
    public static final class a_2 {
    }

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
