package logging;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;

/**
 * Logging and request helpers of the account SDK.
 */
public final class AppLogger {
    private static final String TAG = "AccountSdk";

    public static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public void debug(String msg) {
        Log.d(TAG, msg);
    }

    public void info(String msg) {
        Log.i(TAG, msg);
    }

    public void error(String msg) {
        Log.e(TAG, msg);
    }

    // A fresh id for each authorization request
    public static String newRequestId() {
        return UUID.randomUUID().toString();
    }

    // Query of a GET request: each key and value URL-encoded, joined with '&'
    public static String encodeParams(Map<?, ?> params) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return builder.toString();
    }

    // The query parameters of a redirect target; null without a target
    public static BaseBundle parseRedirectParams(String location) {
        if (location == null) {
            return null;
        }
        Uri uri = Uri.parse(location);
        Bundle bundle = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        return bundle;
    }
}
