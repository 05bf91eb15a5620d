package health.data;

/**
 * Personal settings sent to the UTE watch in one packet. A field left at -1 is either marked
 * unchanged in the packet or taken from the stored preferences, as the command's format has it.
 */
public final class SettingsPacket {
    public int height = -1;
    public float weight = -1F;
    public int screenOffTime = -1;
    public int stepGoal = -1;
    public int raiseHandSwitch = -1;
    public int age = -1;
    public int gender = -1;
    public int temperatureUnit = -1;
}
