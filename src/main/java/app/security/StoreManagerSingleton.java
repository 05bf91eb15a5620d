/*
 * Lazily creates one shared holder for the store manager obtained from TranStoreManagerLite and
 * hands that same holder to every caller.
 */
package app.security;

import android.content.Context;

import com.transsion.security.api.hap.TranStoreManagerLite;

import manager.TranStoreManager;

public final class StoreManagerSingleton {
    public static StoreManagerSingleton instance;

    public final TranStoreManager storeManager;

    public StoreManagerSingleton(Context context) {
        storeManager = TranStoreManagerLite.Companion.getOrCreate(context);
    }

    public static StoreManagerSingleton getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreManagerSingleton.class) {
                if (instance == null) {
                    // Only the first caller's Context is used; later calls return the existing
                    // instance and ignore their argument.
                    instance = new StoreManagerSingleton(context);
                }
            }
        }
        return instance;
    }
}
