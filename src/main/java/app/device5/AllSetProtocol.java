/*
 * Builds and parses the 20-byte packets for the blood-oxygen night auto-detect setting. The send
 * overload packs the operation, start and end time and open flag behind a 0xb3 header and passes
 * the packet to send. Replies arrive through the listener overload, which keeps the listener and
 * calls handler. handler decodes the reply with mappingData, posts the open state through
 * VPOperateManager's function-status channel, then dispatches the decoded data as a
 * DispatchRunnable with code 27.
 */
package app.device5;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IAllSetDataListener;
import com.evmero.protocol.listener.data.IDeviceFunctionStatusChangeListener;
import com.evmero.protocol.model.datas.AllSetData;
import com.evmero.protocol.model.enums.EAllSetStatus;
import com.evmero.protocol.model.enums.EAllSetType;
import com.evmero.protocol.model.enums.EFunctionStatus;
import com.evmero.protocol.model.settings.AllSetSetting;
import com.evmero.protocol.util.VpBleByteUtil;

import app.tasks.DispatchRunnable;
import ble.BleDevice;
import callback.ResponseCallback;

public final class AllSetProtocol extends com.evmero.protocol.a_2 {

  public IAllSetDataListener listener;

  @Override
  public final void a(BleDevice device, String macAddress,
                                       ResponseCallback error, AllSetSetting settings) {
    // Bytes 8 to 19 are never written and go out as zero; each field below takes element 3 of the
    // array that intToBytes returns.
    byte[] datas = new byte[20];

    datas[0] = (byte) 0xb3;
    EAllSetType type = settings.getType();
    // no type-specific code yet, byte 1 stays 0
    switch (type) {
      case SPO2H_NIGHT_AUTO_DETECT:
        break;
    }
    int tData = 0;
    datas[1] = VpBleByteUtil.intToBytes(tData)[3];
    int oprate = settings.getOprate();
    datas[2] = VpBleByteUtil.intToBytes(oprate)[3];
    int startHour = settings.getStartHour();
    datas[3] = VpBleByteUtil.intToBytes(startHour)[3];
    int startMinute = settings.getStartMinute();
    datas[4] = VpBleByteUtil.intToBytes(startMinute)[3];
    int endHour = settings.getEndHour();
    datas[5] = VpBleByteUtil.intToBytes(endHour)[3];
    int endMinute = settings.getEndMinute();
    datas[6] = VpBleByteUtil.intToBytes(endMinute)[3];
    int openAllSet = settings.getOpenState();
    datas[7] = VpBleByteUtil.intToBytes(openAllSet)[3];

    super.send(datas, device, macAddress, error);

  }

  @Override
  public final void a(byte[] datas, IListener listener) {
    // A null listener leaves any listener stored by an earlier call in place.
    if (null != listener) {
      this.listener = (IAllSetDataListener) listener;
    }
    handler(datas);
  }

  @Override public final void handler(byte[] bytes) {
    final AllSetData allsetData = mappingData(bytes);
    // Replies shorter than 20 bytes map to null and are dropped before any status is posted.
    if (allsetData == null) return;
    allsetData.toString();

    // isOpen 0 gives SUPPORT_CLOSE and 1 gives SUPPORT_OPEN; any other value leaves plain SUPPORT.
    EFunctionStatus fstatus = EFunctionStatus.SUPPORT;
    if(allsetData.getIsOpen()==0){
      fstatus = EFunctionStatus.SUPPORT_CLOSE;
    }else if(allsetData.getIsOpen() ==1){
      fstatus = EFunctionStatus.SUPPORT_OPEN;
    }
     VPOperateManager.getInstance().postFunctionStatusChanged(IDeviceFunctionStatusChangeListener.DeviceFunction.BloodOxygenAutoDetect,fstatus);

    a(new DispatchRunnable(this,27,allsetData));
  }

  private AllSetData mappingData(byte[] bytes) {

    if (bytes.length < 20) {
      return null;
    }
    int[] tData = VpBleByteUtil.byte2HexToIntArr(bytes);

    EAllSetStatus status = EAllSetStatus.UNKONW;
    if (bytes.length >= 9) {
      byte type = bytes[1];
      // 当前返回的是具体的操作还是设置的操作还是读取的操作
      byte opType = bytes[3];
      // Byte 3 picks the operation, 0 for a write and 1 for a read, and byte 1 equal to 1 means
      // success; any other byte 3 leaves the status UNKONW.
      if (opType == 0) {
        // 设置成功
        if (type == 0x01) {
          status = EAllSetStatus.SETTING_SUCCESS;
        } else {
          // 设置失败
          status = EAllSetStatus.SETTING_FAIL;
        }
      } else if (opType == 1) {
        // 读取成功
        if (type == 1) {
          status = EAllSetStatus.READ_SUCCESS;
        } else {
          // 读取失败
          status = EAllSetStatus.READ_FAIL;
        }
      }
    }
    EAllSetType allSettype = EAllSetType.SPO2H_NIGHT_AUTO_DETECT;
    byte type =  bytes[2];
    // The byte 3 that chose the operation is also passed to the constructor as tData[3], and the
    // type is always SPO2H_NIGHT_AUTO_DETECT.
    AllSetData allsetData =
        new AllSetData(allSettype, tData[4], tData[5], tData[6], tData[7], tData[3], status, tData[8]);
    return allsetData;
  }
}
