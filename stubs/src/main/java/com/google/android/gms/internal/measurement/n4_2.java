// Stand-in for Google Analytics' configuration loader, under the shrunk name its callers use: the
// resolver (a) and Uri (b) to query, with the columns (i) read.
package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

public final class n4_2 {
    public static final String[] i = {"key", "value"};
    public final ContentResolver a;
    public final Uri b;

    public n4_2(ContentResolver resolver, Uri uri) {
        a = resolver;
        b = uri;
    }
}
