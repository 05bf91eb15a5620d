package health.data;

/**
 * Do-not-disturb settings sent to the UTE watch. A field left at -1 is taken from the stored
 * preferences when the command is built.
 */
public final class DoNotDisturbInfo {
    public int endCallSwitch = -1;
    public int messageSwitch = -1;
    public int motorSwitch = -1;
    /**
     * 1 turns the do-not-disturb period on.
     */
    public int timeSwitch = -1;
    public int fromHour = -1;
    public int fromMinute = -1;
    public int toHour = -1;
    public int toMinute = -1;
}
