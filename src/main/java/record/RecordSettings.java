package record;

/**
 * Settings of the upload tallies. A day_up_record text log is written only while
 * dayUpThreshold is above zero.
 */
public final class RecordSettings {
    public static int dayUpThreshold;
}
