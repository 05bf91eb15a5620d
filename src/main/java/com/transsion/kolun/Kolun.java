/*
 * Client-side entry point that finds the system service registered as "kolun", wraps it as an
 * IKolunCore and forwards each call with this app's package name as the caller. The core is
 * fetched lazily and cached once found. When the service is absent, getKolunCore returns null and
 * the resulting NullPointerException is caught together with RemoteException. Each wrapper then
 * logs a warning and returns null or does nothing instead of throwing.
 */
package com.transsion.kolun;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.transsion.kolun.content.KolunEventListener;
import com.transsion.kolun.content.Persona;
import com.transsion.kolun.content.UserContext;
import com.transsion.kolun.util.AndroidHiddenApi;
import com.transsion.kolun.util.KolunLog;

public class Kolun {

    private static final String TAG = "Kolun";

    public static final String KOLUN_LIVING = "KolunLiving";

    private IKolunCore mCore;
    private final Context mContext;

    public Kolun(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is NonNull");
        }
        // Stores the application context rather than the one passed in, so getOpPackageName always
        // reports the app's own package.
        mContext = context.getApplicationContext();
    }

    /**
     * Checks for the "kolun" service in the service manager without creating or caching a core.
     */
    public static boolean isSystemServiceExists() {
        IBinder binder = AndroidHiddenApi.ServiceManagerProxy.getService("kolun");
        return binder != null;
    }

    public UserContext getUserContext() {
        // Label topic 0 loads the user context and topic 1 the persona; when the service fails,
        // getLabels returns null and that null is what gets loaded.
        UserContext userContext = UserContext.getInstance();
        userContext.loadFromBytes(getLabels(0));
        return userContext;
    }

    public Persona getPersona() {
        Persona persona = Persona.getInstance();
        persona.loadFromBytes(getLabels(1));
        return persona;
    }

    public Context getContext() {
        return mContext;
    }

    public IBinder getModule(String packageName) {
        try {
            return getKolunCore().getModule(getOpPackageName(), packageName);
        } catch (RemoteException | NullPointerException e) {
            KolunLog.w(TAG, "service is not ready or feature not supported "+e);
            return null;
        }
    }

    public IBinder getAnalysis(String packageName) {
        try {
            return getKolunCore().getAnalysis(getOpPackageName(), packageName);
        } catch (RemoteException | NullPointerException e) {
            KolunLog.w(TAG, "service is not ready or feature not supported "+e);
            return null;
        }
    }

    public IBinder getVersionController() {
        try {
            return getKolunCore().getVersionController(getOpPackageName());
        } catch (RemoteException | NullPointerException e) {
            KolunLog.w(TAG, "service is not ready or feature not supported "+e);
            return null;
        }
    }

    /**
     * The varargs become the String array sent to the service; calling with no arguments sends an
     * empty array.
     */
    public IBinder getBinder(String... params) {
        try {
            return getKolunCore().getBinder(getOpPackageName(), params);
        } catch (RemoteException | NullPointerException e) {
            KolunLog.w(TAG, "service is not ready or feature not supported "+e);
            return null;
        }
    }

    public void registerBinder(String tag, IBinder binder) {
        try {
            // The tag is sent as the third argument and the package name as the first, matching
            // IKolunCore.registerBinder.
            getKolunCore().registerBinder(getOpPackageName(), binder, tag);
        } catch (RemoteException | NullPointerException e) {
            KolunLog.w(TAG, "service is not ready or feature not supported "+e);
        }
    }

    public void listenKolunEvent(KolunEventListener listener, int topic) {
        try {
            // A null listener throws NullPointerException here, and it is logged like a missing
            // service.
            getKolunCore().listen(getOpPackageName(), listener.callback, topic);
        } catch (RemoteException | NullPointerException e) {
            KolunLog.w(TAG, "service is not ready or feature not supported "+e);
        }
    }

    public byte[] getLabels(int topic) {
        try {
            return getKolunCore().getLabels(getOpPackageName(), topic);
        } catch (RemoteException | NullPointerException e) {
            KolunLog.w(TAG, "service is not ready or feature not supported "+e);
            return null;
        }
    }

    public String getOpPackageName() {
        return mContext.getPackageName();
    }

    /**
     * Caches only a non-null core, so while the service is missing each call looks it up again and
     * returns null. The cached proxy is kept as it is after the first success.
     */
    public IKolunCore getKolunCore() {
        IBinder binder;
        if (mCore == null) {
            binder = AndroidHiddenApi.ServiceManagerProxy.getService("kolun");
            if (binder == null) {
                return null;
            }
            mCore = IKolunCore.Stub.asInterface(binder);
        }
        return mCore;
    }

}
