/*
 * Holds one step-update client and clears the reference when that client's binder process dies, so
 * code that walks the registry can skip dead entries by checking for null.
 */
package app.stepdata;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.transsion.kolun.util.KolunLog;

@Deprecated
public final class BinderProxy<T extends IInterface> {
    public T service;

    public BinderProxy(final IStepUpdateUI service) {
        this.service = (T) service;
        try {
            service.asBinder().linkToDeath(new DeathListener(), 0);
        } catch (RemoteException e) {
            KolunLog.w("IInterfaceProxy", "getGoalStep,err:" + e.toString());
        }
    }

    public final class DeathListener implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            // Readers copy service under this same lock, so they see either the live client or
            // null.
            synchronized (BinderProxy.this) {
                BinderProxy.this.service = null;
            }
        }
    }
}
