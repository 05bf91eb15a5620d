/*
 * Provides one shared LicenseProvider per process, preferring an object got by reflection over an
 * empty DefaultProvider. The static holder keeps the chosen object in its value field and a
 * ProviderFactory as its fallback supplier. getInstance fills value under a class-wide lock the
 * first time, then returns the same cast object on every later call.
 */
package app.supply;

import android.util.Log;

import app.lazy3.MemoizedSupplier;

public interface LicenseProvider {
    /**
     * Shared by every caller of getInstance; value stays null until the first call resolves it,
     * and is never replaced afterwards.
     */
    MemoizedSupplier<LicenseProvider> holder = new MemoizedSupplier<>(new ProviderFactory());

    final class DefaultProvider implements LicenseProvider {
    }

    // Uses the RemoteManager singleton when it is on the classpath and implements this interface,
    // otherwise falls back to the supplier's default; the result is cached in the holder.
    static LicenseProvider getInstance() {
        MemoizedSupplier memo = holder;
        // Checked outside the lock and again inside it, so threads that lose the race see the
        // value already set and skip the reflective lookup.
        if (memo.value == null) {
            synchronized (LicenseProvider.class) {
                if (memo.value == null) {
                    Object remote;
                    try {
                        Class<?> remoteClass = Class.forName("tech.palm.cloud.RemoteManager", true, LicenseProvider.class.getClassLoader());
                        // Invokes the static no-argument instance method; any failure, including
                        // the class being absent, is logged and treated as no remote object.
                        remote = remoteClass.getDeclaredMethod("instance").invoke(remoteClass);
                    } catch (Throwable e) {
                        Log.w("LiceInfo",
                                "instance failed. tech.palm.cloud.RemoteManager from ".concat(LicenseProvider.class.getName()), e);
                        remote = null;
                    }
                    // A null result, or an object that does not implement this interface, falls
                    // through to the supplier's DefaultProvider.
                    if (LicenseProvider.class.isInstance(remote)) {
                        memo.value = remote;
                        Log.d("LiceInfo", "instance successfully. " + remote + " from " + LicenseProvider.class.getName());
                    } else {
                        memo.value = memo.supplier.get();
                        Log.d("LiceInfo",
                                new StringBuilder("using ").append(memo.value).append(" instead of ")
                                .append(remote == null ? "tech.palm.cloud.RemoteManager" : remote).append(" from ")
                                .append(LicenseProvider.class.getName()).toString());
                    }
                }
            }
        }
        return (LicenseProvider) memo.value;
    }
}
