// Stand-in for the Athena analytics SDK's event, under the name its callers use: an event name with its parameters.
package com.transsion.ga;

import android.os.Bundle;

public class anateh {
    public final String name;
    public final Bundle params;

    public anateh(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }
}
