/*
 * Adapts the TranPackageManager delete observer to the TranAospPackageManagerExt observer
 * interface by holding it as a delegate.
 */
package app.pm;

import com.transsion.hubsdk.aosp.content.pm.TranAospPackageManagerExt;
import com.transsion.hubsdk.api.content.pm.TranPackageManager;

public final class PackageDeleteObserverAdapter implements TranAospPackageManagerExt.ITranPackageDeleteObserver {
    public final TranPackageManager.ITranPackageDeleteObserver delegate;

    public PackageDeleteObserverAdapter(TranPackageManager.ITranPackageDeleteObserver delegate) {
        this.delegate = delegate;
    }
}
