package stats;

import android.os.Bundle;

import analytics.event.TrackEvent;

/**
 * Account SDK events that go to the tracker as they are, under the account's app id 7710.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    public static void report(String event, Bundle params) {
        TrackEvent trackEvent = new TrackEvent(event, 7710);
        trackEvent.addParams(params);
        trackEvent.submit();
    }
}
