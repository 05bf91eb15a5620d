/*
 * Closeable storage contract for transport events grouped by transport context. Events are
 * persisted one at a time, then loaded, marked failed or deleted in batches, and aged out by
 * cleanUp. Each context also keeps a next-call time.
 */
package app.events.db;

import app.transport.TransportEvent;
import app.transport.TransportInfo;

import java.io.Closeable;

public interface EventStore extends Closeable
{
    boolean hasPendingEvents(TransportInfo r);

    PersistedEvent persist(TransportInfo r, TransportEvent event);

    void recordFailure(Iterable<PersistedEventBase> iterable);

    void deleteEvents(Iterable<PersistedEventBase> iterable);

    int cleanUp();

    long getNextCallTime(TransportInfo r);

    Iterable<TransportInfo> loadTransportContexts();

    /**
     * The time comes before the context here, the reverse of the other context-taking methods.
     */
    void setNextCallTime(long nextTime, TransportInfo r);

    Iterable<PersistedEventBase> loadEvents(TransportInfo r);
}
