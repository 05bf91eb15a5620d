/*
 * Holds one named analytics event with its timestamp and TrackData payload. submit then passes all
 * three to the AnalyticsTracker instance obtained for that timestamp.
 */
package analytics.event;

import android.os.Bundle;

import com.transsion.athena.data.TrackData;

import analytics.AnalyticsTracker;

public final class TrackEvent {
    public final String eventName;
    public final long timestamp;
    public final TrackData data;

    public TrackEvent(String name, int time) {
        this.timestamp = time;
        this.eventName = name;
        this.data = new TrackData();
    }

    public void submit() {
        AnalyticsTracker.getInstance(this.timestamp).track(this.eventName, this.data, this.timestamp);
    }

    /**
     * A null bundle is skipped, so no "eparam" entry is added.
     */
    public void addParams(Bundle bundle) {
        if (bundle != null) {
            this.data.add("eparam", bundle);
        }
    }
}
