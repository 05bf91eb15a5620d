/*
 * Reads ECG records from a device page by page. Each page arrives as a start frame, some data
 * frames and an end frame. On the end frame, the data frames' payloads are joined and parsed as
 * tag-length-value segments into an EcgDetectResult, which is added to results. The next page
 * offset is then requested until pageCount pages are done. pageOffsets, pageCount, bleDevice,
 * address and responseCallback must be set before the first end frame arrives, because both the
 * page request and the page loop read them.
 */
package app.device5;

import app.device.AppHelpers;
import ble.BleDevice;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.model.datas.EcgDetectResult;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EECGResultType;
import com.evmero.protocol.util.VpBleByteUtil;
import callback.ResponseCallback;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public final class EcgDataCommand extends com.evmero.protocol.a_2 {
    /**
     * Must hold at least pageCount entries, since the page loop indexes it with every page number
     * below pageCount.
     */
    public int[] pageOffsets;
    public IECGReadDataListener ecgListener;
    /**
     * Holds the data frames of the page being received, in arrival order. It is cleared on each
     * start frame.
     */
    public final ArrayList frames = new ArrayList();
    public BleDevice bleDevice;
    public String address;
    public ResponseCallback responseCallback;
    public int pageCount = 0;
    public int pageIndex = 0;
    public final ArrayList results = new ArrayList();
    public boolean diseaseDetectEnabled = false;

    @Override // com.evmero.protocol.a_2
    public final void handler(byte[] data) {
        VpBleByteUtil.byte2HexForShow(data);
        // Byte 2 selects the frame kind: 0 starts a page, 1 carries data and 2 ends the page. Any
        // other value is ignored.
        byte b2 = data[2];
        ArrayList list = this.frames;
        if (b2 != 0) {
            if (b2 != 1) {
                if (b2 != 2) {
                    return;
                }
                byte[] mergedData = new byte[0];
                if (!list.isEmpty()) {
                    // Each buffered frame gives its bytes from index 5 onward to a 15-byte slot.
                    // Example: with three frames the buffer is 45 bytes, and frame 1's bytes 5 to
                    // 19 land at 15 to 29. A shorter frame leaves its slot's tail zero.
                    byte[] big = new byte[list.size() * 15];
                    for (int i = 0; i < list.size(); i++) {
                        byte[] part = (byte[]) list.get(i);
                        int j = 5;
                        while (j < part.length) {
                            big[(i * 15) + (j - 5)] = part[j];
                            j++;
                        }
                    }
                    mergedData = big;
                }
                VpBleByteUtil.byte2HexForShow(mergedData);
                try {
                    EcgDetectResult ecgResult = parseEcgData(mergedData);
                    this.results.add(ecgResult);
                    ecgResult.toString();
                } catch (Exception e_) {
                    e_.printStackTrace();
                }
                int nextPage = this.pageIndex + 1;
                this.pageIndex = nextPage;
                // After the last page, a notify runnable is dispatched instead of another request.
                if (nextPage >= this.pageCount) {
                    a(new androidx.activity.DeviceNotifyRunnable(this, 19));
                } else {
                    requestPage(this.pageOffsets[nextPage]);
                }
                return;
            }
            list.add(data);
        } else {
            list.clear();
        }
    }

    public final void requestPage(int pageNo) {
        byte[] cmd = new byte[20];
        cmd[0] = -105;
        cmd[1] = 3;
        // The page number goes out as two bytes, the loUint16 byte first and the hiUint16 byte
        // second. The cast to short wraps numbers above 65535.
        cmd[2] = VpBleByteUtil.loUint16((short) pageNo);
        cmd[3] = VpBleByteUtil.hiUint16((short) pageNo);
        VpBleByteUtil.byte2HexForShow(cmd);
        super.send(cmd, this.bleDevice, this.address, this.responseCallback);
    }

    public final EcgDetectResult parseEcgData(byte[] eight) {
        EcgDetectResult result = new EcgDetectResult();
        result.setType(EECGResultType.DATA_FORM_AUTO);
        // Holds the total byte count, which serves as the loop bound.
        int offset = eight.length;
        ByteBuffer byteBuffer = ByteBuffer.wrap(eight).order(ByteOrder.LITTLE_ENDIAN);
        // Each segment is a tag byte, then a length and then its bytes. An unknown tag consumes
        // only its own byte, so the following byte is read as the next tag.
        while (byteBuffer.position() < offset) {
            byte tag = byteBuffer.get();
            switch (tag) {
                case -95:
                    byte[] timeBytes = readSegment(byteBuffer, "0xA1", eight);
                    int[] timeArr = VpBleByteUtil.byte2HexToIntArr(timeBytes);
                    TimeData timeData = new TimeData();
                    // The year comes from the first two bytes, with byte 1 passed first. Month,
                    // day, hour, minute and second are bytes 2 to 6, and byte 7 is the duration
                    // read unsigned. The segment therefore needs at least 8 bytes; a shorter one
                    // throws and is caught by the handler.
                    timeData.setYear(VpBleByteUtil.twoByteToUnsignedInt(timeBytes[1], timeBytes[0]));
                    timeData.setMonth(timeArr[2]);
                    timeData.setDay(timeArr[3]);
                    timeData.setHour(timeArr[4]);
                    timeData.setMinute(timeArr[5]);
                    timeData.setSecond(timeArr[6]);
                    result.setTimeBean(timeData);
                    result.setDuration(timeBytes[7] & 0xFF);
                    VpBleByteUtil.byte2HexForShow(timeBytes);
                    break;
                case -94:
                    byte[] signBytes = readSegment(byteBuffer, "0xA2", eight);
                    int[] signArr = VpBleByteUtil.byte2HexToIntArr(signBytes);
                    result.setOriginSign(signArr);
                    break;
                case -93:
                    byte[] detectBytes = readSegment(byteBuffer, "0xA3", eight);
                    VpBleByteUtil.byte2HexForShow(detectBytes);
                    int[] resArr = VpBleByteUtil.byte2HexToIntArr(detectBytes);
                    int[] res8 = {resArr[0], resArr[1], resArr[2], resArr[3], resArr[4], resArr[5], resArr[6], resArr[7]};
                    result.setResult8(res8);
                    // The first eight values are always kept raw. They are decoded into disease
                    // codes only when diseaseDetectEnabled is set.
                    if (this.diseaseDetectEnabled) {
                        result.setDiseaseResult(new EcgDiseaseDecoder().decodeDiseaseCodes(res8));
                    }
                    result.setAveHeart(resArr[8]);
                    result.setAveResRate(resArr[9]);
                    result.setAveHrv(resArr[10]);
                    String[] hrvStr = VpBleByteUtil.byte2HexToStrArr(detectBytes);
                    // QT joins the hex strings with byte 12 first, so byte 12 is the high part.
                    // Example: byte 11 = 0x90 and byte 12 = 0x01 give "0190", which is 400.
                    result.setAveQT(Integer.valueOf(hrvStr[12] + hrvStr[11], 16));
                    break;
                case -92:
                    byte[] freqBytes = readSegment(byteBuffer, "0xA4", eight);
                    VpBleByteUtil.byte2HexForShow(freqBytes);
                    int[] freqArr = VpBleByteUtil.byte2HexToIntArr(freqBytes);
                    // This value is overwritten two lines later by the 16-bit value built from
                    // bytes 1 and 0.
                    result.setFrequency(freqArr[0]);
                    String[] freqStr = VpBleByteUtil.byte2HexToStrArr(freqBytes);
                    int frequency = AppHelpers.appendAndParseInt(new StringBuilder().append(freqStr[1]), freqStr[0], 16);
                    // Works like the QT value: bytes F4 and 01 give "01F4", which is 500.
                    int drawfrequency = Integer.valueOf(freqStr[3] + freqStr[2], 16);
                    result.setFrequency(frequency);
                    result.setDrawfrequency(drawfrequency);
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    public static byte[] readSegment(ByteBuffer byteBuffer, String id, byte[] all) {
        // The length byte is read as signed, so lengths from 128 to 255 come out negative and are
        // rejected below. Only the A2 segment can exceed 127, because it has a second length byte.
        int len1 = byteBuffer.get();
        if (id.equals("0xA2")) {
            byte b = byteBuffer.get();
            // For A2 the first length byte is the low part and the next byte is the high part.
            // Example: 2C then 01 gives 300.
            len1 = VpBleByteUtil.twoByteToUnsignedInt(b, (byte) len1);
        }
        int start = byteBuffer.position();
        // Because the buffer wraps the whole array, remaining() and the array bound give the same
        // limit. A segment running past the data throws instead of reading garbage.
        if (len1 < 0 || len1 > byteBuffer.remaining() || start + len1 > all.length) {
            throw new IllegalArgumentException("segment " + id + " length " + len1 + " out of range");
        }
        int newPosition = start + len1;
        ((Buffer) byteBuffer).position(newPosition);
        byte[] res = new byte[len1];
        System.arraycopy(all, start, res, 0, len1);
        return res;
    }
}
