// Stand-in for the path_provider plugin's channel types (Messages): the API that the plugin
// implements and the error list sent back to Dart.
package io.flutter.plugins.pathprovider;

import android.util.Log;
import java.util.ArrayList;

public final class Messages {

    private Messages() {
    }

    public interface a_2 {
    }

    public static ArrayList<Object> a(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        errorList.add(exception.toString());
        errorList.add(exception.getClass().getSimpleName());
        errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorList;
    }
}
