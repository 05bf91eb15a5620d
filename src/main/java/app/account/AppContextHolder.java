/*
 * Holds the Context whose application context AccountStore uses for every store access.
 */
package app.account;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
