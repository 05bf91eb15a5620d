// Stand-in for the phone's cloud service query of the local data kinds (contacts, block list, WLAN) that logging out can clear.
package data;

import android.content.Context;
import android.database.Cursor;

public final class LocalDataQuery {

    private LocalDataQuery() {
    }

    /** No cloud service runs here, so there is no local data list: null, as on a phone without it. */
    public static Cursor query(Context context) {
        return null;
    }
}
