/*
 * Requests ECG records from a chosen time and collects the reply frames in the shared packets
 * list. Frames led by 0x96 (-106 as a signed byte) are sorted by command byte. Command 1 starts a
 * new series, 2 appends to it, 3 parses the gathered frames into two waves and passes an
 * IdFinishTask to a, and 4 passes a DeviceTaskRunnable. Frames led by -105 are forwarded by type
 * byte to responseHandler or dataCommand. A command-1 frame must arrive before the command-3
 * frame, or the parse sees leftover or partial frames.
 */
package app.device5;

import app.utils.EcgModelParser;
import ble.BleDevice;
import com.evmero.protocol.listener.data.IECGReadDataListener;
import com.evmero.protocol.listener.data.IECGReadIdListener;
import com.evmero.protocol.listener.data.INewECGDataReportListener;
import com.evmero.protocol.model.datas.TimeData;
import com.evmero.protocol.model.enums.EEcgDataType;
import com.evmero.protocol.util.VpBleByteUtil;
import callback.ResponseCallback;

import java.util.ArrayList;

public final class EcgHandler extends com.evmero.protocol.a_2 {
  public IECGReadDataListener ecgReadListener;
  public INewECGDataReportListener ecgReportListener;
  public IECGReadIdListener ecgIdListener;

  public final EcgResponseHandler responseHandler = new EcgResponseHandler();
  public final EcgDataCommand dataCommand = new EcgDataCommand();

  /**
   * Holds the raw byte[] frames of the current series. Only a command-1 frame clears it.
   */
  public final ArrayList packets = new ArrayList();

  @Override
  public void a(BleDevice device, String address, ResponseCallback listener, TimeData selectTimeData, EEcgDataType ecgDataType, IECGReadIdListener variInstance) {
    super.a(device, address, listener, selectTimeData, ecgDataType, variInstance);
    ecgIdListener = variInstance;
    byte[] value = null;
    // AUTO maps to type 3, ALL to 1 and MANUALLY to 2. Any other value leaves the request null
    // when it is sent.
    switch (ecgDataType) {
      case AUTO: value = buildRequest((byte) 3, selectTimeData); break;
      case ALL: value = buildRequest((byte) 1, selectTimeData); break;
      case MANUALLY: value = buildRequest((byte) 2, selectTimeData); break;
    }
    send(value, device, address, listener);
  }

  /**
   * Builds a 20-byte request: header 0x96, the type, the year as two bytes with the low byte
   * first, then month, day, hour, minute and second as one low byte each. The remaining bytes stay
   * zero. For example, year 2023 (0x07E7) puts 0xE7 in byte 2 and 0x07 in byte 3.
   */
  public static byte[] buildRequest(byte ecgDataType, TimeData selectTimeData) {
    byte[] data = new byte[20];
    data[0] = (byte) 0x96;
    data[1] = ecgDataType;
    short year = (short) (selectTimeData.getYear());
    data[2] = VpBleByteUtil.loUint16(year);
    data[3] = VpBleByteUtil.hiUint16(year);
    data[4] = VpBleByteUtil.loUint16((short) (selectTimeData.getMonth()));
    data[5] = VpBleByteUtil.loUint16((short) (selectTimeData.getDay()));
    data[6] = VpBleByteUtil.loUint16((short) (selectTimeData.getHour()));
    data[7] = VpBleByteUtil.loUint16((short) (selectTimeData.getMinute()));
    data[8] = VpBleByteUtil.loUint16((short) (selectTimeData.getSecond()));
    return data;
  }

  @Override
  public void handler(byte[] result) {
    super.handler(result);
    if (result[0] == -106) {
      byte ecgDataType = result[1];
      byte ecgCommand = result[2];
      VpBleByteUtil.byte2HexForShow(result);
      if (ecgCommand == 1) {
        packets.clear();
        packets.add(result);
      } else if (ecgCommand == 2) {
        packets.add(result);
      } else if (ecgCommand == 3) {
        EcgModelParser parser = new EcgModelParser(packets);
        EcgModelParser.Item firstWave = parser.firstModel;
        // A missing wave gives a null array, and the task is still passed on.
        int[] firstValues = firstWave != null ? firstWave.ids : null;
        EcgModelParser.Item secondWave = parser.secondModel;
        int[] secondValues = secondWave != null ? secondWave.ids : null;
        IdFinishTask task = new IdFinishTask(this, ecgDataType, firstValues, secondValues);
        a(task);
      } else if (ecgCommand == 4) {
        a(new androidx.appcompat.widget.DeviceTaskRunnable(this, 20));
      } else if (ecgDataType == -94 || ecgDataType == -93) {
        a(new androidx.activity.DeviceNotifyRunnable(this, 20));
      }
    } else if (result[0] == -105) {
      byte ecgDataType = result[1];
      if (ecgDataType == 2) {
        responseHandler.handler(result);
      } else if (ecgDataType == 3) {
        dataCommand.handler(result);
      }
    }
  }
}
