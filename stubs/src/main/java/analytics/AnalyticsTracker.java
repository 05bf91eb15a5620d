// Stand-in for the Athena analytics SDK's tracker: takes the events and sends nothing.
package analytics;

import android.content.Context;

import com.transsion.athena.data.TrackData;

public class AnalyticsTracker {
    public static Context context;
    public static boolean enabled = true;
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static void init(Context appContext, String channel, int appId, boolean debug) {
        context = appContext.getApplicationContext();
    }

    public static AnalyticsTracker getInstance(long appId) {
        return INSTANCE;
    }

    public void track(String eventName, TrackData data, long appId) {
    }
}
