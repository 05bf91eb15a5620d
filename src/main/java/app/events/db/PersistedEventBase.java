/*
 * Abstract value type, marked for AutoValue, pairing a stored event with its transport context and
 * a numeric id.
 */
package app.events.db;

import app.transport.TransportEvent;
import app.transport.TransportInfo;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class PersistedEventBase
{
    public abstract TransportInfo getTransportContext();
    public abstract TransportEvent getEvent();
    public abstract long getId();
}
