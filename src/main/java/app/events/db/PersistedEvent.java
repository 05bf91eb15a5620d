/*
 * Immutable stored event holding an id, a transport context and an event, with value-based
 * equality. A null context or event is rejected at construction, so equals, hashCode and toString
 * can use them without checks.
 */
package app.events.db;

import app.transport.TransportEvent;
import app.transport.TransportInfo;

public final class PersistedEvent extends PersistedEventBase
{
    public final long eventId;
    public final TransportInfo transportContext;
    public final TransportEvent event;

    public PersistedEvent(long eventId, TransportInfo transportContext, TransportEvent event)
    {
        this.eventId = eventId;
        // Only the two references are checked; the id may be any long, including zero or a
        // negative value.
        if ( transportContext == null )
        {
            throw new NullPointerException( "Null transportContext" );
        }
        this.transportContext = transportContext;
        if ( event == null )
        {
            throw new NullPointerException( "Null event" );
        }
        this.event = event;
    }

    @Override
    public TransportEvent getEvent()
    {
        return this.event;
    }

    @Override
    public long getId()
    {
        return this.eventId;
    }

    @Override
    public TransportInfo getTransportContext()
    {
        return this.transportContext;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( o == this )
        {
            return true;
        }
        // Matches any PersistedEventBase, so this compares equal to another implementation with
        // the same id, context and event.
        if ( o instanceof PersistedEventBase )
        {
            PersistedEventBase that = (PersistedEventBase) o;
            return this.eventId == that.getId()
                    && this.transportContext.equals( that.getTransportContext() )
                    && this.event.equals( that.getEvent() );
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Uses the same multiply-by-1000003 and XOR scheme as equals' fields. The id is folded as
        // high half XOR low half before mixing, so ids differing only in matching bits of both
        // halves can collide.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (int) ((this.eventId >>> 32) ^ this.eventId);
        h$ *= 1000003;
        h$ ^= this.transportContext.hashCode();
        h$ *= 1000003;
        h$ ^= this.event.hashCode();
        return h$;
    }

    @Override
    public String toString()
    {
        return "PersistedEvent{"
                + "id=" + eventId
                + ", transportContext=" + transportContext
                + ", event=" + event
                + "}";
    }
}
