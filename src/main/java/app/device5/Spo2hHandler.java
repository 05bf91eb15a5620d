/*
 * Starts and stops blood-oxygen detection with fixed command bytes, and decodes reply frames into
 * Spo2hData passed with code 2 in a DataDispatchTask. Frames are decoded only while the stored
 * setting says detection is running. The listener that arrives with each frame is kept in the
 * listener field.
 */
package app.device5;

import ble.BleDevice;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ISpo2hDataListener;
import com.evmero.protocol.model.datas.Spo2hData;
import com.evmero.protocol.model.enums.EDeviceStatus;
import com.evmero.protocol.model.enums.ESPO2HStatus;
import com.evmero.protocol.shareprence.VpSpGetUtil;
import com.evmero.protocol.util.VpBleByteUtil;
import command.CommandBytes;
import callback.ResponseCallback;

public final class Spo2hHandler extends com.evmero.protocol.a_2 {
  public ISpo2hDataListener listener;

  @Override
  public void N(BleDevice device, String address, ResponseCallback listener) {
    super.N(device, address, listener);
    send(CommandBytes.SPO2H_START, device, address, listener);
  }

  @Override
  public void X(BleDevice device, String address, ResponseCallback listener) {
    super.X(device, address, listener);
    send(CommandBytes.SPO2H_STOP, device, address, listener);
  }

  @Override
  public void a(byte[] result, IListener listener) {
    this.listener = (ISpo2hDataListener) listener;
    // While detection is off, the frame is dropped, but the listener field has already been
    // replaced.
    if (VpSpGetUtil.getVpSpVariInstance(a_5).isDetectingSpo2h()) {
      handler(result);
    }
  }

  @Override
  public void handler(byte[] result) {
    super.handler(result);
    Spo2hData respSpo2hData = new Spo2hData();
    // Frames under 4 bytes yield an empty Spo2hData. Byte 1 values 0, 1 and 2 map to NOT_SUPPORT,
    // OPEN and CLOSE. Byte 2 of 0 or 4 means FREE, and any other value means BUSY. Byte 3 is the
    // value.
    if (result.length >= 4) {
      int[] datas = VpBleByteUtil.byte2HexToIntArr(result);
      int spo2hStatus = datas[1];
      ESPO2HStatus spState = null;
      if (spo2hStatus == 0) spState = ESPO2HStatus.NOT_SUPPORT;
      else if (spo2hStatus == 1) spState = ESPO2HStatus.OPEN;
      else if (spo2hStatus == 2) spState = ESPO2HStatus.CLOSE;
      else spState = ESPO2HStatus.UNKONW;
      respSpo2hData.setSpState(spState);
      int deviceStatus = datas[2];
      EDeviceStatus deviceState = (deviceStatus == 0 || deviceStatus == 4) ? EDeviceStatus.FREE : EDeviceStatus.BUSY;
      respSpo2hData.setDeviceState(deviceState);
      respSpo2hData.setValue(datas[3]);
      int checkingProgress = result.length > 4 ? datas[4] : 0;
      // Byte 4 of 1 or 2 marks a check in progress, with byte 5 as the progress when present. A
      // 4-byte frame counts as not checking.
      if (checkingProgress == 1 || checkingProgress == 2) {
        respSpo2hData.setChecking(true);
        if (result.length > 5) respSpo2hData.setCheckingProgress(datas[5]);
      } else {
        respSpo2hData.setChecking(false);
      }
    }
    // Full 20-byte frames get a rate from byte 7 when byte 6 is 6. A value of 1 replaces the
    // device state with UNPASS_WEAR.
    if (result.length >= 20) {
      int[] datas = VpBleByteUtil.byte2HexToIntArr(result);
      if (result[6] == 6) respSpo2hData.setRateValue(datas[7]);
      if (respSpo2hData.getValue() == 1) respSpo2hData.setDeviceState(EDeviceStatus.UNPASS_WEAR);
    }
    a(new DataDispatchTask(this, 2, respSpo2hData));
  }
}
