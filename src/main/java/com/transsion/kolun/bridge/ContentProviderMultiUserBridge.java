/*
 * Keeps a content provider bridge pointed at the current Android user. A user-switch observer
 * registered in the constructor builds a context for the new user, moves an existing content
 * observer from the previous resolver to the new one, then calls the onUserChange hook.
 * getResolver is overridden to return that per-user context's resolver, which also changes which
 * resolver the base class registers and unregisters observers with.
 */
package com.transsion.kolun.bridge;

import android.app.ActivityManager;
import android.app.SynchronousUserSwitchObserver;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.RemoteException;
import android.os.UserHandle;

import com.transsion.kolun.util.KolunLog;

public class ContentProviderMultiUserBridge extends AppBridge.ContentProviderBridge {

    /**
     * Starts as the application context and is replaced on each completed user switch.
     */
    private Context mUserContext;

    /**
     * The resolver the observer was last registered with, so the next switch can unregister it
     * from there.
     */
    private ContentResolver lastContentResolver = null;

    public ContentProviderMultiUserBridge(Context context, String packageName, Uri uri) {
        super(context, packageName, uri);
        mUserContext = context.getApplicationContext();
        regUserChange();
    }


    /**
     * Does nothing until an observer has been installed through observerDataChange. Each step is
     * caught separately, so a failed unregister still lets registration with the new user's
     * resolver go ahead.
     */
    private void regObIfNeedOnUserChange() {
        ContentObserver obs = getContentObserver();
        if (obs == null) {
            KolunLog.i("CPMUB", "regObIfNeedOnUserChange  return ");
            return;
        }
        try {
            if (lastContentResolver != null) {
                lastContentResolver.unregisterContentObserver(obs);
            }
        } catch (Throwable e) {
            KolunLog.e("CPMUB", "unregisterContentObserver error " + e.getMessage());
        }

        lastContentResolver = getResolver();
        try {
            getResolver().registerContentObserver(getUri(), true, getContentObserver());
        } catch (Throwable e) {
            KolunLog.e("CPMUB", "registerContentObserver error " + e.getMessage());
        }
    }

    private void regUserChange() {
        try {
            SynchronousUserSwitchObserver switchObserver = new SynchronousUserSwitchObserver() {
                @Override
                public void onUserSwitching(int userId) throws RemoteException {

                }

                @Override
                public void onUserSwitchComplete(int newUserId) throws RemoteException {
                    // On the first switch this seeds the previous resolver before resetContext,
                    // since getResolver reads mUserContext and would otherwise already return the
                    // new user's resolver.
                    if (lastContentResolver == null) {
                        lastContentResolver = getResolver();
                    }
                    resetContext();
                    regObIfNeedOnUserChange();
                    onUserChange(newUserId);
                }
            };
            ActivityManager.getService().registerUserSwitchObserver(switchObserver, TAG);
        } catch (Throwable e) {
            KolunLog.e("CPMUB", "regUserChange error " + e.getMessage());
        }
    }

    private void resetContext() {
        // Derived from the current per-user context, not from the application context.
        mUserContext = mUserContext.createContextAsUser(new UserHandle(ActivityManager.getCurrentUser()), 0);
    }

    /**
     * 用户切换
     */
    public void onUserChange(int userid) {

    }

    public Context getCurUserContext() {
        return mUserContext;
    }

    @Override
    public ContentResolver getResolver() {
        ContentResolver result = super.getResolver();
        // When a per-user context exists, its resolver wins over the one stored by connect, even
        // while the bridge is not connected.
        if (mUserContext != null) {
            result = mUserContext.getContentResolver();
        }
        return result;
    }
}
