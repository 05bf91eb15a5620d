/*
 * Reads body-composition records from the device one id at a time. requestComponent sends a
 * request for an id, and handler collects the reply packets until the last packet of a message
 * arrives. It then decodes one BodyComponent from them and appends it to components. After each
 * completed message handler advances index and requests idList[index] while index is below count,
 * so the caller must fill idList, count and index before the first request. Once index reaches
 * count, the whole components list goes to readListener; components is never cleared in this
 * class, so records pile up across reads.
 */
package app.device5;

import ble.BleDevice;
import util.ByteUtil;
import callback.ResponseCallback;
import com.evmero.protocol.a_2;
import com.evmero.protocol.listener.data.IBodyComponentReadDataListener;
import com.evmero.protocol.model.datas.BodyComponent;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.util.VpBleByteUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class BodyComponentHandler extends a_2 {
    public IBodyComponentReadDataListener readListener;
    public final ArrayList<BodyComponent> components = new ArrayList<>();
    public BleDevice connection;
    public String address;
    /**
     * Position in idList of the id whose reply is expected; handler uses it to tag the decoded
     * record and raises it by one after each completed message.
     */
    public int index;
    public int[] idList = new int[0];
    /**
     * Number of ids to read; it must not exceed idList.length, since handler indexes idList with
     * every value below it.
     */
    public int count;
    public ResponseCallback sendCallback;

    // Id 表示成分编号
    public final void requestComponent(int i) {
        // Fixed 20-byte frame: three header bytes, the id split across bytes 3 and 4, and the rest
        // left zero.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0x93;
        bytes[1] = 0x06;
        bytes[2] = 0x01;
        int id = i;
        bytes[3] = VpBleByteUtil.loUint16((short) id);
        bytes[4] = VpBleByteUtil.hiUint16((short) id);
        byte[] send = bytes;
        VpBleByteUtil.byte2HexForShow(send);
        super.send(send, connection, address, sendCallback);
    }

    /**
     * Packets of the message being received, kept in arrival order until the packet whose sequence
     * equals the packet count closes the message.
     */
    public final ArrayList<byte[]> rawPackets = new ArrayList<>();

    @Override
    public final void handler(byte[] data) {
        super.handler(data);
        if (data == null || data.length < 5) {
            return;
        }
        byte type = data[2];
        byte packageSort = data[3];
        byte maxPackage = data[4];
        // Sequence 1 starts a new message, so leftovers from an earlier one are dropped.
        if (packageSort == 0x01) {
            rawPackets.clear();
        }
        rawPackets.add(data);
        // Only the closing packet triggers decoding; for a one-packet message, sequence and count
        // are both 1 and decoding runs at once.
        if (packageSort != maxPackage) {
            return;
        }
        ArrayList<byte[]> packages = rawPackets;
        BodyComponent component = null;
        if (!packages.isEmpty()) {
            // 每包去掉前5字节后拼接
            final byte[] allData = new byte[packages.size() * 15];
            // Each packet contributes its bytes 5 to 19 at offset 15 times its position, so 3
            // packets give 45 bytes; bytes past 19 are dropped and a short packet leaves zeros.
            // This local index shadows the field of the same name.
            int index = 0;
            Iterator<byte[]> iterator = packages.iterator();
            while (iterator.hasNext()) {
                int sort = 0;
                for (byte value : iterator.next()) {
                    int s = sort++;
                    if (s >= 5 && s < 20) {
                        allData[15 * index + s - 5] = value;
                    }
                }
                index++;
            }
            // Needs at least two packets (30 bytes) and the leading marker byte; otherwise no
            // record is built, but index still advances below.
            if (allData.length >= 30 && allData[0] == (byte) 0xa0) {
                int recordVer = allData[1];
                // Each field comes from a byte pair passed odd index first, e.g. total from
                // allData[3] then allData[2].
                int total = ByteUtil.twoBytesToInt(allData[3], allData[2]);
                int day = ByteUtil.twoBytesToInt(allData[5], allData[4]);
                int walk = ByteUtil.twoBytesToInt(allData[7], allData[6]);
                int run = ByteUtil.twoBytesToInt(allData[9], allData[8]);
                int kal = ByteUtil.twoBytesToInt(allData[11], allData[10]);
                int mealWeight = ByteUtil.twoBytesToInt(allData[13], allData[12]);
                int muscle = ByteUtil.twoBytesToInt(allData[15], allData[14]);
                int act = ByteUtil.twoBytesToInt(allData[17], allData[16]);
                int protein = ByteUtil.twoBytesToInt(allData[19], allData[18]);
                int bodyWeight = ByteUtil.twoBytesToInt(allData[21], allData[20]);
                int bodyIndex = ByteUtil.twoBytesToInt(allData[23], allData[22]);
                int calorie = ByteUtil.twoBytesToInt(allData[25], allData[24]);
                int bodyAge = ByteUtil.twoBytesToInt(allData[27], allData[26]);
                int bodyFat = ByteUtil.twoBytesToInt(allData[29], allData[28]);
                component = new BodyComponent(total, day, walk, run, kal, mealWeight, muscle, act, protein, bodyWeight, bodyIndex, calorie, bodyAge, bodyFat);
                component.toString();
                if (this.index >= 0 && this.index < idList.length) {
                    component.setId(idList[this.index]);
                }
                // This id type is replaced by the packet's type byte (data[2]) before the record
                // is stored.
                component.setIdType(1);
                // The time block needs a third packet (39 of its 45 bytes) plus two marker bytes
                // after the fields; the year byte is added to 2000, so 24 becomes 2024.
                if (allData.length >= 39 && allData[30] == (byte) 0xa1 && allData[31] == 0x07) {
                    byte year = allData[32];
                    byte month = allData[33];
                    byte date = allData[34];
                    byte hour = allData[35];
                    byte minute = allData[36];
                    byte second = allData[37];
                    byte duration = allData[38];
                    TimeData timeData = new TimeData();
                    timeData.setYear(year + 2000);
                    timeData.setMonth(month);
                    timeData.setDay(date);
                    timeData.setHour(hour);
                    timeData.setMinute(minute);
                    timeData.setSecond(second);
                    component.setTimeBean(timeData);
                    component.setDuration(duration);
                }
            }
        }
        ArrayList<BodyComponent> bodyComponents = components;
        if (component != null) {
            component.setIdType(type);
            bodyComponents.add(component);
        }
        // Advances even when decoding produced no record, so a bad reply skips that id instead of
        // stalling the read.
        int i = this.index + 1;
        this.index = i;
        if (i < count) {
            requestComponent(this.idList[i]);
        } else {
            // The listener receives the components field itself, the same list later reads keep
            // appending to.
            IBodyComponentReadDataListener iBodyComponentReadDataListener = readListener;
            if (iBodyComponentReadDataListener != null) {
                iBodyComponentReadDataListener.readBodyComponentDataFinish(bodyComponents);
            }
        }
    }


}
