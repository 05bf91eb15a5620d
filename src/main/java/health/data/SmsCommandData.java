package health.data;

/**
 * Six periods of a watch setting, each a switch with begin and end values, sent by
 * BleCommandQueue step 6 (periods 1 to 4 for type 1, 5 and 6 for type 2).
 */
public final class SmsCommandData {
    public int period1Switch;
    public int period1Begin;
    public int period1End;
    public int period2Switch;
    public int period2Begin;
    public int period2End;
    public int period3Switch;
    public int period3Begin;
    public int period3End;
    public int period4Switch;
    public int period4Begin;
    public int period4End;
    public int period5Switch;
    public int period5Begin;
    public int period5End;
    public int period6Switch;
    public int period6Begin;
    public int period6End;
}
