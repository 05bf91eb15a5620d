/*
 * Base for handlers that deliver values of type T to observers of a PrioritizedObservable, taking
 * the request data as an extra input. The inherited two-argument subscribe2 is sealed off, so
 * subclasses serve observers through handleRequest.
 */
package app.base;

import app.auth.BaseAuthActivity;
import app.device.DeviceBatteryListener;
import app.operation.model.PrioritizedObservable;
import app.request.RequestData;

public abstract class AbstractRequestHandler<T>
        extends PrioritizedObservable<T> {

    // Only the three-argument handleRequest form is supported.
    @Override
    public final void subscribe2(DeviceBatteryListener<T> observer, BaseAuthActivity priority) {
        // Final and always throwing, so a caller of this overload fails at once instead of
        // subscribing without request data.
        throw new UnsupportedOperationException();
    }

    /**
     * Subclasses serve one observer at the given priority, using the request's data.
     */
    public abstract void handleRequest(DeviceBatteryListener<T> observer,
                                       BaseAuthActivity priority,
                                       RequestData request);
}
