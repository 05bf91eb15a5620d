package health.data;

/**
 * One world-clock time zone sent to the UTE watch; the queue writes its display name.
 */
public final class TimeZoneBean {
    public String name;
}
