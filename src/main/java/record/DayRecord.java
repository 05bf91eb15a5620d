package record;

/**
 * One day's upload tally of an app id: how many events and packets went up on that date.
 */
public final class DayRecord {
    public int appId;
    public String date;
    public int count;
    public int packet;
}
