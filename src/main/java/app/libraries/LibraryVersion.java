/*
 * Immutable value that pairs a library name with its version string, both required to be non-null.
 * Equality accepts any LibraryVersionInfo and compares both fields through its getters, and the
 * hash mixes both fields.
 */
package app.libraries;

public final class LibraryVersion extends LibraryVersionInfo {

    public final String libraryName;

    public final String version;

    /**
     * Null is rejected at construction, so the getters, equals and hashCode can use both fields
     * without checks.
     */
    public LibraryVersion(String libraryName, String version) {
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    @Override // app.libraries.LibraryVersionInfo
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override // app.libraries.LibraryVersionInfo
    public final String getVersion() {
        return this.version;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersionInfo) {
            LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) obj;
            // The other object's getters are used, so a different LibraryVersionInfo subtype with
            // the same name and version counts as equal.
            if (!this.libraryName.equals(libraryVersionInfo.getLibraryName()) || !this.version.equals(libraryVersionInfo.getVersion())) {
                z = false;
            }
            return z;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The odd multiplier 1000003 between the XORs makes the result depend on which string is
        // name and which is version, so swapped pairs usually hash differently.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
