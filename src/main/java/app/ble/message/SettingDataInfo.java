/*
 * Decodes a device settings message with a four-byte header followed by variable-length blocks.
 * Header byte 0 packs two counts, one for seven-byte cycle records and one for nine-byte alarm
 * records. Byte 1 counts five-byte sport targets. The bits of byte 2 and the low three bits of
 * byte 3 flag fixed-size setting blocks. The factory's updateExtraSize turns a header into the
 * static optionalSize. The constructor checks the list against that size and then walks the blocks
 * in the same order with a running counter. The two must agree on order and sizes, or every later
 * block is read from the wrong offset.
 */
package app.ble.message;

import kotlin.internal.ProgressionUtilKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import model.StringFormatter;
import app.ble.parse.ModelFactory;

public final class SettingDataInfo extends StringFormatter {
    public static final SettingDataInfoFactory factory = new SettingDataInfoFactory();
    public final int alarmClockNumber;
    public final int femalePhysCycNumber;
    public final int sportTargetNumber;
    public BloodOxygenDetectSetting bloodOxygenDetectSetting;
    public BloodPressureDetectSetting bloodPressureDetectSetting;
    public GestureSetting gestureSetting;
    public DoNotDisturbSetting doNotDisturbSetting;
    public DrinkRemind drinkRemind;
    public HeartRateDetectSetting heartRateDetectSetting;
    public RaiseWristScreenOnSetting raiseWristScreenOnSetting;
    public RemindMode remindMode;
    public SedentaryRemind sedentaryRemind;
    public UnitSetting unitSetting;
    public UserInfo userInfo;
    /**
     * These lists and the optional setting fields stay null when their count is zero or their flag
     * bit is clear.
     */
    public ArrayList femalePhysCycles;
    public ArrayList alarmClocks;
    public ArrayList sportTargets;
    /**
     * Static and shared by every instance. Only updateExtraSize writes it, so the last header
     * processed decides the length the constructor expects.
     */
    public static int optionalSize = 0;
    public static final class SettingDataInfoFactory extends ModelFactory {
        @Override
        public void updateExtraSize(List<Byte> bytes) {
            // Reset first, so a list that is not exactly four bytes leaves the extra size at 0.
            optionalSize = 0;
            if (bytes.size() == headerSize()) {
                // Each term is count times record size. For example, header bytes 0x21, 0x03,
                // 0x05, 0x00 give 1 cycle (7), 2 alarms (18), 3 targets (15), a unit setting (6)
                // and a remind mode (1), so 47 extra bytes and a maxSize of 51.
                optionalSize += ((bytes.get(0) & 0b00001111) >> 0) * 7; // femalePhysCycNumber
                // After masking with 0xF0, the unsigned shift yields 0 to 15 whatever the sign of
                // the byte.
                optionalSize += ((bytes.get(0) & 0b11110000) >>> 4) * 9; // alarmClockNumber
                // The raw signed byte is used as the count, with five bytes per target.
                optionalSize += bytes.get(1) * 5; // sportTargetNumber
                if(((bytes.get(2) & 0b00000001) >> 0) == 1) optionalSize += 6; // unitSetting
                if(((bytes.get(2) & 0b00000010) >> 1) == 1) optionalSize += 2; // gestureSetting
                if(((bytes.get(2) & 0b00000100) >> 2) == 1) optionalSize += 1; // remindMode
                if(((bytes.get(2) & 0b00001000) >> 3) == 1) optionalSize += 9; // heartRateDetectSetting
                if(((bytes.get(2) & 0b00010000) >> 4) == 1) optionalSize += 5; // raiseWristScreenOnSetting
                if(((bytes.get(2) & 0b00100000) >> 5) == 1) optionalSize += 9; // bloodPressureDetectSetting
                if(((bytes.get(2) & 0b01000000) >> 6) == 1) optionalSize += 5; // doNotDisturbSetting
                if(((bytes.get(2) & 0b10000000) >> 7) == 1) optionalSize += 4; // userInfo
                if(((bytes.get(3) & 0b00000001) >> 0) == 1) optionalSize += 10; // drinkRemind
                if(((bytes.get(3) & 0b00000010) >> 1) == 1) optionalSize += 10; // sedentaryRemind
                if(((bytes.get(3) & 0b00000100) >> 2) == 1) optionalSize += 9; // bloodOxygenDetectSetting
            }
        }
        @Override
        public StringFormatter create(List<Byte> bytes) {
            return new SettingDataInfo(bytes);
        }

        @Override
        public int minSize() {
            return 4;
        }

        @Override
        public int headerSize() {
            return 4;
        }

        @Override
        public int maxSize() {
            return minSize() + optionalSize;
        }
    }
    public SettingDataInfo(List<Byte> bytes) {
        super(null);
        int counter = 0;
        // Every block is parsed only after the whole expected length is known to be present, so
        // indexing inside the blocks stays within the list when the header matches the one passed
        // to updateExtraSize.
        if (bytes.size() >= 4 + optionalSize) {
            // 女性生理周期设置的数量 := bytes[0] & 0b00001111
            femalePhysCycNumber = (byte)((bytes.get(0) & 0b00001111) >> 0);
            // Moves past the four header bytes, which hold only counts and flags.
            counter += 4;
            if(femalePhysCycNumber > 0){
                femalePhysCycles = new ArrayList<FemalePhysiologicalCycle>();
                List<Byte> femalePhysCyclesBytes = bytes.subList(counter, counter + femalePhysCycNumber * 7);
                int femalePhysCyclesByteSize = femalePhysCyclesBytes.size();
                // end is the last multiple of 7 no greater than the block size minus 1. For two
                // cycles the block is 14 bytes, end is 7, and i takes the values 0 and 7.
                int end = ProgressionUtilKt.getProgressionLastElement(0, femalePhysCyclesByteSize - 1,7);
                for(int i=0; (i <= end); i+=7){
                    List<Byte> part = bytes.subList(counter + i, counter + i + 7);
                    FemalePhysiologicalCycle element = new FemalePhysiologicalCycle(part.get(0),part.get(1),part.get(2),part.get(3),part.get(4),part.get(5),part.get(6));
                    if(femalePhysCycles != null) femalePhysCycles.add(element);
                }
                // counter must advance by the whole block before the alarm records, which follow
                // directly after it.
                counter += femalePhysCycNumber * 7;
            }
            // 闹钟设置的数量 := (bytes[0] & 0b11110000) >>> 4
            alarmClockNumber = (byte)((bytes.get(0) & 0b11110000) >>> 4);
            if(alarmClockNumber > 0){
                alarmClocks = new ArrayList<AlarmClock>();
                List<Byte> alarmClocksBytes = bytes.subList(counter, counter + alarmClockNumber * 9);
                int alarmClocksByteSize = alarmClocksBytes.size();
                int end = ProgressionUtilKt.getProgressionLastElement(0, alarmClocksByteSize - 1,9);
                for(int i=0; (i <= end); i+=9) {
                    // An alarm record is nine bytes: index, repeat mask, hour, minute, on flag,
                    // action mask and a three-byte timestamp.
                    List<Byte> part = bytes.subList(counter + i, counter + i + 9);

                    byte alarmIndex = part.get(0);
                    // A repeat mask of 0 marks a one-time alarm. Bits 0 to 6 mark Sunday through
                    // Saturday.
                    boolean onceTime = part.get(1) == 0;
                    boolean sun = ((part.get(1) & 0b00000001) >> 0) == 1;
                    boolean mon = ((part.get(1) & 0b00000010) >> 1) == 1;
                    boolean tues = ((part.get(1) & 0b00000100) >> 2) == 1;
                    boolean wed = ((part.get(1) & 0b00001000) >> 3) == 1;
                    boolean thur = ((part.get(1) & 0b00010000) >> 4) == 1;
                    boolean fri = ((part.get(1) & 0b00100000) >> 5) == 1;
                    boolean sat = ((part.get(1) & 0b01000000) >> 6) == 1;
                    CircleMode circleMode = new CircleMode(onceTime, sun, mon, tues, wed, thur, fri, sat);
                    byte hour = part.get(2);
                    byte minute = part.get(3);
                    // The alarm counts as on only when the byte is exactly 1. Any other value
                    // reads as off.
                    boolean _switch = part.get(4) == 1;
                    boolean shake = ((part.get(5) & 0b00000001) >> 0) == 1;
                    boolean ring = ((part.get(5) & 0b00000010) >> 1) == 1;
                    boolean light = ((part.get(5) & 0b00000100) >> 2) == 1;
                    boolean otherAction = ((part.get(5) & 0b00001000) >> 3) == 1;
                    RemindMode alarmRemindMode = new RemindMode(shake, ring, light, otherAction);
                    // Offsets 6 to 8 of the record form a big-endian value. For example, 0x00,
                    // 0x01, 0x00 gives 256.
                    long timestamp = getLongFromByte(CollectionsKt.toByteArray(bytes.subList(counter + i + 6, counter + i + 9)));

                    AlarmClock element = new AlarmClock(alarmIndex, circleMode, hour, minute, _switch, alarmRemindMode, timestamp);
                    if(alarmClocks != null) alarmClocks.add(element);
                }
                counter += alarmClockNumber * 9;
            }
            // The count is byte 1 as a signed value. Zero or a negative value skips the block.
            sportTargetNumber = bytes.get(1);
            if(sportTargetNumber > 0){
                sportTargets = new ArrayList<SportTarget>();
                List<Byte> sportTargetsBytes = bytes.subList(counter, counter + sportTargetNumber * 5);
                int sportTargetsByteSize = sportTargetsBytes.size();
                int end = ProgressionUtilKt.getProgressionLastElement(0, sportTargetsByteSize - 1,5);
                for(int i=0; (i <= end); i+=5) {
                    List<Byte> part = bytes.subList(counter + i, counter + i + 5);
                    byte sportType = part.get(0);
                    // The target is the four bytes after the sport type, read big-endian into a
                    // long, so all four bytes stay unsigned.
                    long sportTarget = getLongFromByte(CollectionsKt.toByteArray(bytes.subList(counter + i + 1, counter + i + 5)));
                    SportTarget element = new SportTarget(sportType, sportTarget);
                    if(sportTargets != null) sportTargets.add(element);
                }
                counter += sportTargetNumber * 5;
            }
            // The flag blocks are read in bit order, byte 2 bits 0 to 7 and then byte 3 bits 0 to
            // 2. This is the same order updateExtraSize sums their sizes.
            if((bytes.get(2) & 0b00000001) >> 0 == 1){
                UnitSetting _unitSetting = new UnitSetting(bytes.get(counter), bytes.get(counter + 1), bytes.get(counter + 2), bytes.get(counter + 3), bytes.get(counter + 4), bytes.get(counter + 5));
                unitSetting = _unitSetting;
                counter += 6;
            }
            if((bytes.get(2) & 0b00000010) >> 1 == 1){
                GestureSetting _gestureSetting = new GestureSetting(bytes.get(counter), bytes.get(counter + 1));
                gestureSetting = _gestureSetting;
                counter += 2;
            }
            if((bytes.get(2) & 0b00000100) >> 2 == 1){
                // A single byte whose low four bits are the shake, ring, light and other-action
                // flags.
                boolean shake = ((bytes.get(counter) & 0b00000001) >> 0) == 1;
                boolean ring = ((bytes.get(counter) & 0b00000010) >> 1) == 1;
                boolean light = ((bytes.get(counter) & 0b00000100) >> 2) == 1;
                boolean otherAction = ((bytes.get(counter) & 0b00001000) >> 3) == 1;
                RemindMode remindModeElement = new RemindMode(shake, ring, light, otherAction);
                remindMode = remindModeElement;
                counter += 1;
            }
            if((bytes.get(2) & 0b00001000) >> 3 == 1){
                boolean _switch = bytes.get(counter) == 1;
                byte startHour = bytes.get(counter + 1);
                byte startMinute = bytes.get(counter + 2);
                byte endHour = bytes.get(counter + 3);
                byte endMinute = bytes.get(counter + 4);
                // The interval occupies offsets 5 to 7. Three bytes always give a value from 0 to
                // 16777215.
                int detectInterval = getIntFromByte(CollectionsKt.toByteArray(bytes.subList(counter + 5, counter + 8)));
                boolean realTimeReportSwitch = bytes.get(counter + 8) == 1;
                HeartRateDetectSetting element = new HeartRateDetectSetting(_switch, startHour, startMinute, endHour, endMinute, detectInterval, realTimeReportSwitch);
                heartRateDetectSetting = element;
                counter += 9;
            }
            // The screen-on window is five bytes: an on flag and then start and end hour and
            // minute.
            if((bytes.get(2) & 0b00010000) >> 4 == 1){
                boolean _switch = bytes.get(counter) == 1;
                byte startHour = bytes.get(counter + 1);
                byte startMinute = bytes.get(counter + 2);
                byte endHour = bytes.get(counter + 3);
                byte endMinute = bytes.get(counter + 4);
                RaiseWristScreenOnSetting element = new RaiseWristScreenOnSetting(_switch, startHour, startMinute, endHour, endMinute);
                raiseWristScreenOnSetting = element;
                counter += 5;
            }
            // This uses the same nine-byte layout as the heart-rate block above.
            if((bytes.get(2) & 0b00100000) >> 5 == 1){
                boolean _switch = bytes.get(counter) == 1;
                byte startHour = bytes.get(counter + 1);
                byte startMinute = bytes.get(counter + 2);
                byte endHour = bytes.get(counter + 3);
                byte endMinute = bytes.get(counter + 4);
                int detectInterval = getIntFromByte(CollectionsKt.toByteArray(bytes.subList(counter + 5, counter + 8)));
                boolean realTimeReportSwitch = bytes.get(counter + 8) == 1;
                BloodPressureDetectSetting element = new BloodPressureDetectSetting(_switch, startHour, startMinute, endHour, endMinute, detectInterval, realTimeReportSwitch);
                bloodPressureDetectSetting = element;
                counter += 9;
            }
            if((bytes.get(2) & 0b01000000) >> 6 == 1){
                boolean _switch = bytes.get(counter) == 1;
                byte startHour = bytes.get(counter + 1);
                byte startMinute = bytes.get(counter + 2);
                byte endHour = bytes.get(counter + 3);
                byte endMinute = bytes.get(counter + 4);
                DoNotDisturbSetting element = new DoNotDisturbSetting(_switch, startHour, startMinute, endHour, endMinute);
                doNotDisturbSetting = element;
                counter += 5;
            }
            // The Byte is unboxed and sign-extended, but the mask keeps only bit 7, so the shift
            // still yields 0 or 1.
            if((bytes.get(2) & 0b10000000) >> 7 == 1){
                byte genderType = bytes.get(counter);
                byte age = bytes.get(counter + 1);
                byte height = bytes.get(counter + 2);
                byte weight = bytes.get(counter + 3);
                // The four user bytes are passed through as signed bytes, without masking.
                UserInfo element = new UserInfo(genderType, age, height, weight);
                userInfo = element;
                counter += 4;
            }
            if((bytes.get(3) & 0b00000001) >> 0 == 1){
                boolean _switch = bytes.get(counter) == 1;
                byte startHour = bytes.get(counter + 1);
                byte startMinute = bytes.get(counter + 2);
                byte endHour = bytes.get(counter + 3);
                byte endMinute = bytes.get(counter + 4);
                byte circleTime = bytes.get(counter + 5);
                // The interval is three big-endian bytes at offsets 6 to 8, followed by one more
                // byte at offset 9.
                long remindInterval = getLongFromByte(CollectionsKt.toByteArray(bytes.subList(counter + 6, counter + 9)));
                byte firstDrinkRemind = bytes.get(counter + 9);
                DrinkRemind element = new DrinkRemind(_switch, startHour, startMinute, endHour, endMinute, circleTime, remindInterval, firstDrinkRemind);
                drinkRemind = element;
                counter += 10;
            }
            if((bytes.get(3) & 0b00000010) >> 1 == 1){
                boolean _switch = bytes.get(counter) == 1;
                byte startHour = bytes.get(counter + 1);
                byte startMinute = bytes.get(counter + 2);
                byte endHour = bytes.get(counter + 3);
                byte endMinute = bytes.get(counter + 4);
                byte circleTime = bytes.get(counter + 5);
                // The sedentary block uses the same ten-byte layout as the drink block.
                long remindInterval = getLongFromByte(CollectionsKt.toByteArray(bytes.subList(counter + 6, counter + 9)));
                byte firstDrinkRemind = bytes.get(counter + 9);
                SedentaryRemind element = new SedentaryRemind(_switch, startHour, startMinute, endHour, endMinute, circleTime, remindInterval, firstDrinkRemind);
                sedentaryRemind = element;
                counter += 10;
            }
            if((bytes.get(3) & 0b00000100) >> 2 == 1){
                boolean _switch = bytes.get(counter) == 1;
                byte startHour = bytes.get(counter + 1);
                byte startMinute = bytes.get(counter + 2);
                byte endHour = bytes.get(counter + 3);
                byte endMinute = bytes.get(counter + 4);
                int detectInterval = getIntFromByte(CollectionsKt.toByteArray(bytes.subList(counter + 5, counter + 8)));
                boolean realTimeReportSwitch = bytes.get(counter + 8) == 1;
                BloodOxygenDetectSetting element = new BloodOxygenDetectSetting(_switch, startHour, startMinute, endHour, endMinute, detectInterval, realTimeReportSwitch);
                // This is the last block, so the counter is not advanced.
                bloodOxygenDetectSetting = element;
            }
        }else{
            // The message reports the length required under the current optionalSize.
            int minSize = 4 + optionalSize;
            String message = "SettingData need " + minSize + " Byte";
            throw new IndexOutOfBoundsException(message);
        }
    }

    // Big-endian; arrays longer than 8 bytes give 0.
    private static long getLongFromByte(byte[] bs) {
        long value = 0L;
        if (bs.length <= 8) {
            for (int i = bs.length - 1; i >= 0; i--) {
                // Each byte is masked to unsigned and shifted by its distance from the end. For
                // {0x01, 0x02, 0x03}, the shifts are 16, 8 and 0, giving 0x010203 = 66051.
                value |= (bs[i] & 0xffL) << (bs.length - 1 - i) * 8;
            }
        }
        return value;
    }

    // Big-endian; arrays longer than 4 bytes give 0.
    private static int getIntFromByte(byte[] bs) {
        int value = 0;
        if (bs.length <= 4) {
            for (int i = bs.length - 1; i >= 0; i--) {
                // With a full four bytes, a first byte of 0x80 or more lands in the sign bit and
                // gives a negative int. Every call in this class passes three bytes, so results
                // stay non-negative.
                value |= (bs[i] & 0xff) << (bs.length - 1 - i) * 8;
            }
        }
        return value;
    }

    @Override
    public final String toString() {
        // Only the three counts are printed. The cycle, alarm and sport-target lists are left out.
        return "settingDataInfo(\nfemalePhysCycNumber = " + femalePhysCycNumber + "\nalarmClockNumber = " + alarmClockNumber
                + "\nsportTargetNumber = " + sportTargetNumber + "\nunitSetting = " + unitSetting + "\ngestureSetting = "
                + gestureSetting + "\nremindMode = " + remindMode + "\nheartRateDetectSetting = " + heartRateDetectSetting
                + "\nraiseWristScreenOnSetting = " + raiseWristScreenOnSetting + "\nbloodPressureDetectSetting = "
                + bloodPressureDetectSetting + "\ndoNotDisturbSetting = " + doNotDisturbSetting + "\nuserInfo = " + userInfo
                + "\ndrinkRemind = " + drinkRemind + "\nsedentaryRemind = " + sedentaryRemind
                + "\nbloodOxygenDetectSetting = " + bloodOxygenDetectSetting + ")";
    }
}
