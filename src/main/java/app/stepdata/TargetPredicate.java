/*
 * Matches registry entries whose live client has the same binder as the given target; dead entries
 * never match.
 */
package app.stepdata;

import android.os.IInterface;

import java.util.function.Predicate;

public final class TargetPredicate implements Predicate {
    public final IStepUpdateUI target;
    public TargetPredicate(IStepUpdateUI ui) {
        this.target = ui;
    }
    public boolean test(Object any) {
        BinderProxy proxy = (BinderProxy) any;
        IInterface service;
        synchronized (proxy) {
            service = proxy.service;
        }
        return service != null && service.asBinder() == this.target.asBinder();
    }
}
