// Stand-in for Crashlytics' CrashlyticsReport, as far as its callers use it: the charset of its
// text fields.
package com.google.firebase.crashlytics.internal.model;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class CrashlyticsReport {
    public static final Charset a = StandardCharsets.UTF_8;

    private CrashlyticsReport() {
    }
}
