// Stand-in for the Transsion GSLB (server load balancing) SDK: no GSLB server is reachable here.
package gslb;

import android.content.Context;

import java.util.HashMap;

public final class UrlBuilder {

    public interface Callback {
        void onInitSuccess(HashMap<?, ?> map);

        void onInitFail();
    }

    private UrlBuilder() {
    }

    // The domain list cannot be fetched, so init fails at once
    public static void init(Context context, String[] domains, Callback callback) {
        callback.onInitFail();
    }

    // Without a fetched list every URL keeps its own domain
    public static String getDomain(String url, boolean useDefault) {
        return url;
    }
}
