/*
 * Component factory that builds a LibraryVersion for a fixed library name. It asks the provider
 * for the version, using the Context taken from the container at creation time.
 */
package app.libraries;

import android.content.Context;

import app.components.ComponentContainer;
import app.components.ComponentFactory;

public final class VersionComponentFactory implements ComponentFactory {

    public final String libraryName;

    public final VersionComponents.VersionNameProvider<Context> versionNameProvider;

    public VersionComponentFactory(String libraryName, VersionComponents.VersionNameProvider<Context> versionNameProvider) {
        this.libraryName = libraryName;
        this.versionNameProvider = versionNameProvider;
    }

    @Override // app.components.ComponentFactory
    public final Object create(ComponentContainer container) {
        // Context has to be available in the container; VersionComponents declares it as a
        // required dependency for this factory.
        Context context = (Context) container.get(Context.class);
        return new LibraryVersion(this.libraryName, this.versionNameProvider.getVersionName(context));
    }
}
