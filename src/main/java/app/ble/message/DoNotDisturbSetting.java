/*
 * Immutable do-not-disturb setting made of an on/off switch and start and end times as hour and
 * minute, with value equality over all five fields; no ranges are checked.
 */
package app.ble.message;

/**
 * 勿扰模式消息内容
 */
public  final class DoNotDisturbSetting {
    public final boolean switchOn;
    public final int startHour;
    public final int startMinute;
    public final int endHour;
    public final int endMinute;
    public DoNotDisturbSetting(
        boolean switchOn,
        int startHour,
        int startMinute,
        int endHour,
        int endMinute
    )
    {
        this.switchOn = switchOn;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }
         @Override
    public boolean equals(Object other) {
      if (this == other)
        return true;
      if (!(other instanceof DoNotDisturbSetting))
        return false;
      final DoNotDisturbSetting that = (DoNotDisturbSetting) other;
      if (this.switchOn != that.switchOn)
        return false;
      if (this.startHour != that.startHour)
        return false;
      if (this.startMinute != that.startMinute)
        return false;
      if (this.endHour != that.endHour)
        return false;
      if (this.endMinute != that.endMinute)
        return false;
      return true;
    }
         @Override
    public int hashCode() {
      // Starts from 1 or 0 for the switch and folds each time field as 31*result + value, matching
      // equals field for field.
      int result = this.switchOn ? 1 : 0;
      result = 31 * result + Integer.hashCode(this.startHour);
      result = 31 * result + Integer.hashCode(this.startMinute);
      result = 31 * result + Integer.hashCode(this.endHour);
      result = 31 * result + Integer.hashCode(this.endMinute);
      return result;
    }
         @Override
    public String toString() {
        // The switch prints under the label switch, not switchOn.
        return "DoNotDisturbSetting(switch=" + switchOn + ", startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ')';
    }
}
