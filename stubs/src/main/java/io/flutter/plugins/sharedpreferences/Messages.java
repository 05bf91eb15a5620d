// Stand-in for the shared_preferences plugin's channel types (Messages): the API that the plugin
// implements (a_2 is its other name) and the error list sent back to Dart.
package io.flutter.plugins.sharedpreferences;

import android.util.Log;
import java.util.ArrayList;

public final class Messages {

    private Messages() {
    }

    public interface SharedPreferencesApi {
    }

    public interface a_2 extends SharedPreferencesApi {
    }

    public static ArrayList<Object> wrapError(Throwable exception) {
        ArrayList<Object> errorList = new ArrayList<>(3);
        errorList.add(exception.toString());
        errorList.add(exception.getClass().getSimpleName());
        errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
        return errorList;
    }
}
