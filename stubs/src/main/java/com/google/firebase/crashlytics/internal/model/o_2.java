// Stand-in for Crashlytics' BinaryImage report part, under the shrunk name its callers use. No
// crash report is sent here; the part only holds its values.
package com.google.firebase.crashlytics.internal.model;

public final class o_2 {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    o_2(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    // The builder: base address (a), size (b), name (c) and uuid (d).
    public static final class a_2 {
        public Long a;
        public Long b;
        public String c;
        public String d;

        // Builds the part; base address, size and name are required.
        public o_2 a() {
            String missing = "";
            if (a == null) {
                missing += " baseAddress";
            }
            if (b == null) {
                missing += " size";
            }
            if (c == null) {
                missing += " name";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new o_2(a, b, c, d);
        }
    }
}
