/*
 * Builds the outgoing commands for glucose detection, calibration and meal settings, and parses
 * the device's replies. Each command method calls the matching superclass method first, then
 * writes a fixed or assembled byte array through send; multi-packet commands go out in packet
 * order. The parser a(byte[], IListener) switches on byte 1 of each reply and turns it into a
 * status, a value or MealInfo objects. It hands a task object to a rather than calling the
 * listener inline. Meal-setting replies can span several calls, so received packets wait in the
 * packets list until the last one arrives.
 */
package app.device5;

import ble.BleDevice;
import callback.ResponseCallback;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IBloodGlucoseChangeListener;
import com.evmero.protocol.model.datas.MealInfo;
import com.evmero.protocol.model.enums.EBloodGlucoseStatus;
import com.evmero.protocol.shareprence.VpSpSaveUtil;
import com.evmero.protocol.util.VpBleByteUtil;
import command.CommandBytes;
import app.device6.DeviceNotifyTask;
import app.device.AppHelpers;
import tasks.StatusTask;
import util.ByteUtil;

import java.util.ArrayList;
import java.util.Objects;

public final class BloodGlucoseHandler extends com.evmero.protocol.a_2 {
    /**
     * Replaced on every parse call by the listener passed in. When it is null, detection replies
     * are dropped and a completed meal read reports nothing.
     */
    public IBloodGlucoseChangeListener listener;
    /**
     * Raw meal-setting reply packets kept between calls. Packet number 1 (byte 4 equal to 1)
     * clears the list, and every packet is appended, so the list order is arrival order.
     */
    public final ArrayList packets = new ArrayList();

    @Override
    public final void J(BleDevice bleDevice, String str, ResponseCallback responseCallback) {
        super.J(bleDevice, str, responseCallback);
        send(CommandBytes.BLOOD_GLUCOSE_STOP, bleDevice, str, responseCallback);
    }

    @Override
    public final void a(BleDevice bleDevice, String str, ResponseCallback responseCallback, float f, boolean z) {
        super.a(bleDevice, str, responseCallback, f, z);
        // Calibration command of 20 bytes: header in bytes 0 to 2, scaled value in bytes 3 and 4,
        // switch flag in byte 5, and the rest left zero.
        byte[] command = new byte[20];
        command[0] = (byte) -119;
        command[1] = (byte) 2;
        command[2] = (byte) 1;
        // Scales by 100 and truncates, so 6.25 becomes 625. Products above 32767 wrap when
        // narrowed to short.
        short s = (short) ((int) (100.0f * f));
        command[3] = (byte) VpBleByteUtil.loUint16(s);
        command[4] = (byte) VpBleByteUtil.hiUint16(s);
        command[5] = z ? (byte) 1 : (byte) 0;
        super.send(command, bleDevice, str, responseCallback);
    }

    @Override
    public final void S(BleDevice bleDevice, String str, ResponseCallback responseCallback) {
        super.S(bleDevice, str, responseCallback);
        send(CommandBytes.BLOOD_GLUCOSE_READ_ADJUSTING, bleDevice, str, responseCallback);
    }

    @Override
    public final void a(BleDevice bleDevice, String str, ResponseCallback responseCallback, boolean z, MealInfo mealInfo, MealInfo mealInfo2, MealInfo mealInfo3) {
        super.a(bleDevice, str, responseCallback, z, mealInfo, mealInfo2, mealInfo3);
        // Byte 0 holds the flag. Bytes 1 to 8, 9 to 16 and 17 to 24 hold the three 8-byte blocks
        // from getBytes, in argument order; the loop below maps index i to payload[i + 1].
        byte[] payload = new byte[25];
        byte[] bytes = getBytes(mealInfo);
        byte[] bytes2 = getBytes(mealInfo2);
        byte[] bytes3 = getBytes(mealInfo3);
        payload[0] = (byte) (z ? 1 : 0);
        for (int i = 0; i < 24; i++) {
            if (i < 8) {
                payload[i + 1] = bytes[i];
            } else if (i < 16) {
                payload[i + 1] = bytes2[i - 8];
            } else {
                payload[i + 1] = bytes3[i - 16];
            }
        }
        // The 25 bytes exceed one 20-byte packet, so getPackge splits them: packet 1 carries
        // payload bytes 0 to 14 and packet 2 carries bytes 15 to 24, sent in that order.
        byte[] packge = getPackge(1, payload);
        byte[] packge2 = getPackge(2, payload);
        ArrayList arrayList = new ArrayList();
        arrayList.add(packge);
        arrayList.add(packge2);
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            super.send((byte[]) arrayList.get(i2), bleDevice, str, responseCallback);
        }
    }

    @Override
    public final void k(BleDevice bleDevice, String str, ResponseCallback responseCallback) {
        super.k(bleDevice, str, responseCallback);
        super.send(CommandBytes.BLOOD_GLUCOSE_START, bleDevice, str, responseCallback);
    }

    @Override
    public final void z(BleDevice bleDevice, String str, ResponseCallback responseCallback) {
        super.z(bleDevice, str, responseCallback);
        super.send(CommandBytes.BLOOD_GLUCOSE_READ_MEAL_INFO, bleDevice, str, responseCallback);
    }

    @Override
    public final void a(byte[] data, IListener baseListener) {
        super.a(data, baseListener);
        this.listener = (IBloodGlucoseChangeListener) baseListener;
        boolean adjusting = true;
        int i = 0;
        // data[1] selects the reply type: 1 detection, 2 adjusting, 3 meal settings
        if (data[1] == (byte) 1) {
            if (this.listener != null) {
                int[] front = ByteUtil.bytesToIntArray(data);
                String[] back = ByteUtil.bytesToHexStrings(data);
                // Byte 2 is a sub-type. Sub-type 0 goes to DeviceNotifyTask before any status
                // lookup, 1 carries progress and a glucose value, and 2 triggers BloodGlucoseTask
                // with 1.
                final int subType = front[2];
                if (subType == 0) {
                    a(new DeviceNotifyTask(subType, 3, this));
                    return;
                }
                // Linear search for the enum entry whose status equals byte 3; a code with no
                // match leaves NONSUPPORT.
                int statusCode = front[3];
                EBloodGlucoseStatus eBloodGlucoseStatus = EBloodGlucoseStatus.NONSUPPORT;
                while (i < EBloodGlucoseStatus.values().length) {
                    if (EBloodGlucoseStatus.values()[i].status == statusCode) {
                        eBloodGlucoseStatus = EBloodGlucoseStatus.values()[i];
                        break;
                    }
                    i++;
                }
                Objects.toString(eBloodGlucoseStatus);
                // Only ENABLE and DETECTING let sub-types 1 and 2 produce results; any other
                // status goes to StatusTask together with the sub-type.
                if (eBloodGlucoseStatus == EBloodGlucoseStatus.ENABLE || eBloodGlucoseStatus == EBloodGlucoseStatus.DETECTING) {
                    if (subType == 1) {
                        final int progress = front[4];
                        StringBuilder stringBuilder = new StringBuilder();
                        // The value is built from the hex string of byte 6 followed by that of
                        // byte 5, parsed in radix 16.
                        final int bloodGlucose = AppHelpers.appendAndParseInt(stringBuilder.append(back[6]), back[5], 16);
                        a(new BloodGlucoseValueTask(this, progress, bloodGlucose));
                    }
                    if (subType != 2) {
                        return;
                    }
                    a(new BloodGlucoseTask(this, 1));
                    return;
                }
                a(new StatusTask(subType, this, eBloodGlucoseStatus, 2));
                return;
            }
            return;
        } else if (data[1] == (byte) 2) {
            ByteUtil.printBytes(data);
            // Only sub-types 1 and 2 are handled. Byte 3 equal to 1 carries a value; any other
            // byte 3 is forwarded whole with ListenerDispatchTask.
            if (data[1] == (byte) 2 && (data[2] == (byte) 1 || data[2] == (byte) 2)) {
                if (data[3] == (byte) 1) {
                    // twoBytesToInt receives byte 5 then byte 4. Byte 6 equal to 1 means the
                    // switch is on, and any other value means off; that state is persisted before
                    // the notifier task is created.
                    final int rawGlucose = ByteUtil.twoBytesToInt(data[5], data[4]);
                    if (data[6] != (byte) 1) {
                        adjusting = false;
                    }
                    VpSpSaveUtil.getVpSpVariInstance(a_5).saveBloodGlucoseAdjustingSwitch(adjusting);
                    a(new BloodGlucoseNotifier(this, data, adjusting, rawGlucose));
                    return;
                }
                ByteUtil.printBytes(data);
                a(new ListenerDispatchTask(this, 4, data));
                return;
            }
            return;
        } else if (data[1] == (byte) 3) {
            ByteUtil.printBytes(data);
            // Byte 2 is 1 or 2, and any other value is ignored. In both cases byte 3 equal to 0
            // posts a one-off runnable, while byte 3 equal to 1 is a data packet numbered by byte
            // 4. The sequence is complete when byte 4 equals byte 5.
            byte b = data[2];
            ArrayList localArrayList = packets;
            if (b == (byte) 1) {
                if (data[3] == (byte) 0) {
                    a(new androidx.emoji2.text.DeviceEventRunnable(this, 25));
                    return;
                } else if (data[3] == (byte) 1) {
                    if (data[4] == (byte) 1) {
                        localArrayList.clear();
                    }
                    localArrayList.add(data);
                    if (data[4] != data[5]) {
                        return;
                    }
                    a(new BloodGlucoseTask(this, 0));
                    return;
                } else {
                    return;
                }
            } else if (b != (byte) 2) {
                return;
            } else {
                if (data[3] == (byte) 0) {
                    a(new androidx.activity.DispatchRunnable(this, 21));
                    return;
                } else if (data[3] == (byte) 1) {
                    if (data[4] == (byte) 1) {
                        localArrayList.clear();
                    }
                    localArrayList.add(data);
                    if (data[4] != data[5]) {
                        return;
                    }
                    // Join the two received packets into one 31-byte block
                    byte[] merged = new byte[31];
                    // All 20 bytes of the first stored packet are copied, then bytes 6 to 16 of
                    // the second, so the list must hold packet 1 followed by packet 2. In the
                    // merged block, bytes 0 to 5 are header, byte 6 is the flag, and the meals
                    // start at 7, 15 and 23.
                    System.arraycopy(localArrayList.get(0), 0, merged, 0, 20);
                    System.arraycopy(localArrayList.get(1), 6, merged, 20, 11);
                    if (this.listener != null) {
                        byte[] firstMeal = new byte[8];
                        byte[] secondMeal = new byte[8];
                        byte[] thirdMeal = new byte[8];
                        // Each 8-byte block follows the getBytes layout and is decoded by
                        // getMealInfo as meals 1 to 3.
                        boolean open = merged[6] == (byte) 1;
                        System.arraycopy(merged, 7, firstMeal, 0, 8);
                        System.arraycopy(merged, 15, secondMeal, 0, 8);
                        System.arraycopy(merged, 23, thirdMeal, 0, 8);
                        MealInfo mealInfo = getMealInfo(1, firstMeal);
                        MealInfo mealInfo2 = getMealInfo(2, secondMeal);
                        MealInfo mealInfo3 = getMealInfo(3, thirdMeal);
                        mealInfo.checkSelf();
                        mealInfo2.checkSelf();
                        mealInfo3.checkSelf();
                        a(new MealInfoTask(this, open, mealInfo, mealInfo2, mealInfo3));
                        return;
                    }
                    return;
                } else {
                    return;
                }
            }
        } else {
            return;
        }
    }

    /**
     * Encodes one meal as 8 bytes. The before-meal time is split by 60 into bytes 0 and 1, and the
     * before-meal value times 100 goes through intToTwoBytes into bytes 2 and 3. Bytes 4 to 7 hold
     * the same for after-meal. A time of 450 gives 7 and 30, and a value of 5.5 gives 550.
     */
    public static byte[] getBytes(MealInfo mealInfo) {
        int bgBeforeMeal = (int) (mealInfo.getBgBeforeMeal() * 100.0f);
        byte[] bytes = new byte[8];
        bytes[0] = (byte) (mealInfo.beforeMealTime / 60);
        bytes[1] = (byte) (mealInfo.beforeMealTime % 60);
        byte[] q = ByteUtil.intToTwoBytes(bgBeforeMeal);
        bytes[2] = q[0];
        bytes[3] = q[1];
        bgBeforeMeal = (int) (mealInfo.getBgAfterMeal() * 100.0f);
        bytes[4] = (byte) (mealInfo.afterMealTime / 60);
        bytes[5] = (byte) (mealInfo.afterMealTime % 60);
        byte[] q2 = ByteUtil.intToTwoBytes(bgBeforeMeal);
        bytes[6] = q2[0];
        bytes[7] = q2[1];
        return bytes;
    }

    /**
     * Reverses getBytes. Time is byte 0 times 60 plus byte 1, so 7 and 30 yield 450. The value is
     * the radix-16 parse of the hex strings of byte 3 then byte 2, divided by 100. Bytes are
     * signed, so a byte above 127 reads as negative.
     */
    public static MealInfo getMealInfo(int i, byte[] data) {
        String[] back = ByteUtil.bytesToHexStrings(data);
        MealInfo mealInfo = new MealInfo(i);
        float f = ((float) AppHelpers.appendAndParseInt(new StringBuilder().append(back[3]), back[2], 16)) / 100.0f;
        mealInfo.beforeMealTime = data[0] * 60 + data[1];
        mealInfo.setBgBeforeMeal(f);
        f = ((float) AppHelpers.appendAndParseInt(new StringBuilder().append(back[7]), back[6], 16)) / 100.0f;
        mealInfo.afterMealTime = data[4] * 60 + data[5];
        mealInfo.setBgAfterMeal(f);
        return mealInfo;
    }

    // Splits the 25-byte meal payload into two 20-byte packets
    public static byte[] getPackge(int i, byte[] payload) {
        // A payload of any length other than 25 yields null instead of a packet.
        if (payload.length != 25) {
            return null;
        }
        // The header is fixed except byte 3, the packet number. Index 1 fills bytes 5 to 19, index
        // 2 fills bytes 5 to 14 and leaves 15 to 19 zero, and any other index gives a header with
        // an all-zero body.
        byte[] packet = new byte[20];
        packet[0] = (byte) -119;
        packet[1] = (byte) 3;
        packet[2] = (byte) 1;
        packet[3] = (byte) i;
        packet[4] = (byte) 2;
        if (i == 1) {
            System.arraycopy(payload, 0, packet, 5, 15);
        } else if (i == 2) {
            System.arraycopy(payload, 15, packet, 5, 10);
        }
        return packet;
    }
}
