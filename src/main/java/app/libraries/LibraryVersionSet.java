/*
 * Builds a space-separated "name/version" description from a fixed set captured at construction,
 * followed by the entries a LibraryRegistry holds at the moment getDescription runs. The fixed
 * part is formatted once in the constructor. The registry part is copied under its set's lock on
 * each call and formatted outside the lock.
 */
package app.libraries;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LibraryVersionSet implements VersionDescriptionSource {

    public final LibraryRegistry registry;

    public final String formattedVersions;

    public LibraryVersionSet(Set<LibraryVersionInfo> libraryVersions, LibraryRegistry libraryRegistry) {
        this.formattedVersions = formatVersions(libraryVersions);
        this.registry = libraryRegistry;
    }

    @Override // app.libraries.VersionDescriptionSource
    public final String getDescription() {
        Set<LibraryVersionInfo> registered;
        LibraryRegistry libraryRegistry = this.registry;
        // This first locked look only decides whether anything is registered; an empty registry
        // returns the fixed string unchanged.
        synchronized (libraryRegistry.libraryVersions) {
            registered = Collections.unmodifiableSet(libraryRegistry.libraryVersions);
        }
        if (registered.isEmpty()) {
            return this.formattedVersions;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.formattedVersions);
        sb.append(' ');
        synchronized (libraryRegistry.libraryVersions) {
            // The copy is taken while holding the set's lock, so formatting iterates a snapshot
            // that concurrent registrations cannot change.
            registered = new LinkedHashSet<>(libraryRegistry.libraryVersions);
        }
        sb.append(formatVersions(registered));
        return sb.toString();
    }

    /**
     * Entries are joined in iteration order with single spaces and no trailing space, e.g. a/1 and
     * b/2 give "a/1 b/2"; an empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersionInfo> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryVersionInfo> it = versions.iterator();
        while (it.hasNext()) {
            LibraryVersionInfo next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
