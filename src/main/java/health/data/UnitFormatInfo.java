package health.data;

/**
 * Holds the unit and the hour format sent to the UTE watch, both -1 initially.
 */
public final class UnitFormatInfo {
    /**
     * -1 is not a valid value; a field left at -1 is taken from the stored preferences.
     */
    public int unit = -1;
    public int hourFormat = -1;
}
