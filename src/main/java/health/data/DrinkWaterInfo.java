package health.data;

/**
 * Drink-water reminder sent to the UTE watch. A field left at -1 is taken from the stored
 * preferences when the command is built.
 */
public final class DrinkWaterInfo {
    public int remindSwitch = -1;
    public int fromHour = -1;
    public int fromMinute = -1;
    public int toHour = -1;
    public int toMinute = -1;
    public int interval = -1;
    public int lunchBreakNoRemind = -1;
    public int noRemindFromHour = -1;
    public int noRemindFromMinute = -1;
    public int noRemindToHour = -1;
    public int noRemindToMinute = -1;
}
