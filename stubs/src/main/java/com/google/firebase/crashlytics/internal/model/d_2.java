// Stand-in for Crashlytics' BuildIdMappingForArch report part, under the shrunk name its callers
// use.
package com.google.firebase.crashlytics.internal.model;

public final class d_2 {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public d_2(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
