/*
 * Builds components that publish a LibraryVersionInfo entry. The version is either a fixed string
 * or a value computed from a Context when the component is created.
 */
package app.libraries;

import android.content.Context;

import app.components.Component;
import app.components.Dependency;
import app.components.InstanceFactory;

public final class VersionComponents {

    public interface VersionNameProvider<T> {
        String getVersionName(Context context);
    }

    /**
     * The version is fixed at this point, and LibraryVersion throws at once if the name or the
     * version is null.
     */
    public static Component<?> forLibrary(String name, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.factory = new InstanceFactory(libraryVersion);
        return builder.build();
    }

    /**
     * Context is declared as a required dependency so VersionComponentFactory can fetch it from
     * the container.
     */
    public static Component<?> forLibraryWithContext(String name, VersionNameProvider<Context> version) {
        Component.Builder builder = Component.builder(LibraryVersionInfo.class);
        builder.type = 1;
        builder.add(Dependency.required(Context.class));
        builder.factory = new VersionComponentFactory(name, version);
        return builder.build();
    }
}
