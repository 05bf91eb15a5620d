/*
 * Builds 20-byte countdown set and read frames and decodes the device's countdown replies into
 * CountDownData. The two request methods each call their superclass counterpart first, then send a
 * frame from buildCommand using setType 1 or readType 2. Replies arrive through a(bytes,
 * listener), which stores the listener and parses frames of at least 20 bytes. It always
 * dispatches a CountDownData, which is empty when the frame is short and marked failed when the
 * frame reports failure.
 */
package app.device5;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICountDownListener;
import com.evmero.protocol.model.datas.CountDownData;
import com.evmero.protocol.model.enums.ECountDownStatus;
import com.evmero.protocol.model.settings.CountDownSetting;
import com.evmero.protocol.util.VpBleByteUtil;
import ble.BleDevice;
import callback.ResponseCallback;

public final class CountDownCommand extends com.evmero.protocol.a_2 {
    /**
     * Frame type bytes fixed by the constructor; setType also selects the COUNT_SETTING status
     * when matched against byte 1 of a reply.
     */
    public final byte setType;
    public final byte readType;
    public ICountDownListener countDownListener;

    public CountDownCommand() {
        setType = 1;
        readType = 2;
    }

    /**
     * Returns a 20-byte frame whose unwritten bytes stay zero. The read type, type 0 or a null
     * setting yields only the fixed first byte and the type byte; any other type fills bytes 2 to
     * 6 with ID, seconds and mode.
     */
    public final byte[] buildCommand(CountDownSetting setting, byte type) {
        byte[] command = new byte[20];
        command[0] = -78;
        command[1] = type;
        if (type != readType) {
            if (type == 0) {
                return command;
            }

            if (setting == null) {
                return command;
            }

            // Only the low byte of the ID is kept, so an ID of 258 is sent as 2.
            command[2] = VpBleByteUtil.loUint16((short)setting.getCountDownID());
            int countDownSecond = setting.getCountDownSecond();
            // Three bytes of the seconds value, most significant first.
            command[3] = VpBleByteUtil.intToBytes(countDownSecond)[3];
            command[4] = VpBleByteUtil.intToBytes(countDownSecond)[2];
            command[5] = VpBleByteUtil.intToBytes(countDownSecond)[1];
            // Byte 6 selects the mode: 1 or 0 for watch-side timing with or without the watch UI,
            // and 2 when timing is not run by the watch.
            if (setting.isTestByWatch()) {
                if (setting.isOpenWatchUI()) {
                    command[6] = 1;
                } else {
                    command[6] = 0;
                }
            } else {
                command[6] = 2;
            }
        }

        return command;
    }

    @Override
    public final void a(byte[] bytes, IListener listener) {
        this.countDownListener = (ICountDownListener) listener;
        CountDownData countDownData = new CountDownData();
        // Shorter frames skip parsing entirely, leaving every field at its default.
        if (bytes.length >= 20) {
            // A zero in byte 2 marks failure and leaves status, ID and both times unset.
            if (bytes[2] == 0) {
                countDownData.setOprateSuccess(false);
            } else {
                countDownData.setOprateSuccess(true);
                Object status;
                // Byte 1 names the reply kind, and unknown kinds are reported as COUNT_READ, the
                // same as 2.
                if (bytes[1] == setType) {
                    status = ECountDownStatus.COUNT_SETTING;
                } else if (bytes[1] == 2) {
                    status = ECountDownStatus.COUNT_READ;
                } else if (bytes[1] == 3) {
                    status = ECountDownStatus.COUNT_ING;
                } else if (bytes[1] == 4) {
                    status = ECountDownStatus.COUNT_END;
                } else {
                    status = ECountDownStatus.COUNT_READ;
                }

                countDownData.setStatus((ECountDownStatus) status);
                countDownData.setCountDownID(VpBleByteUtil.byte2HexToIntArr(bytes)[3]);
                String[] hexValues = VpBleByteUtil.byte2HexToStrArr(bytes);
                String watchHigh = hexValues[6];
                String watchMiddle = hexValues[5];
                String watchLow = hexValues[4];
                String appHigh = hexValues[10];
                String appMiddle = hexValues[9];
                String appLow = hexValues[8];
                // Joining the hex strings of bytes 6, 5 and 4 and parsing in base 16 reads a
                // three-byte value with byte 4 lowest; with two-digit strings, bytes 4 to 6 of 2C
                // 01 00 give 0x00012C, which is 300 seconds. Bytes 8 to 10 are read the same way
                // for the app-side time.
                int watchSeconds = Integer.valueOf(watchHigh + watchMiddle + watchLow, 16);
                int appSeconds = Integer.valueOf(appHigh + appMiddle + appLow, 16);
                countDownData.setCountDownSecondWatch(watchSeconds);
                countDownData.setCountDownSecondApp(appSeconds);
                boolean flag = true;
                // Any nonzero byte 7 means the watch UI is open, while byte 11 must be exactly 1
                // for countdown-by-watch.
                if (bytes[7] == 0) {
                    flag = false;
                }

                countDownData.setOpenWatchUI(flag);
                if (bytes[11] == 1) {
                    flag = true;
                } else {
                    flag = false;
                }

                countDownData.setCountDownByWatch(flag);
            }
        }

        this.a(new CallbackRunnable(this, 6, countDownData));
    }

    @Override
    public final void m(BleDevice device, String address, ResponseCallback callback) {
        super.m(device, address, callback);
        // Passing a null setting works here because buildCommand returns before reading the
        // setting when given the read type.
        super.send(this.buildCommand((CountDownSetting) null, readType), device, address, callback);
    }

    @Override
    public final void a(BleDevice device, String address, ResponseCallback callback, CountDownSetting setting) {
        super.a(device, address, callback, setting);
        super.send(this.buildCommand(setting, setType), device, address, callback);
    }
}
