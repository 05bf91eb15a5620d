/*
 * Sends a wear-check open or close command and turns each reply frame into a CheckWearData state,
 * which is passed with code 5 in a CallbackRunnable to the caller's listener.
 */
package app.device5;

import ble.BleDevice;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.ICheckWearDataListener;
import com.evmero.protocol.model.datas.CheckWearData;
import com.evmero.protocol.model.enums.ECheckWear;
import com.evmero.protocol.model.settings.CheckWearSetting;
import command.CommandBytes;
import callback.ResponseCallback;

public final class CheckWearHandler extends com.evmero.protocol.a_2 {
  @Override
  public void a(BleDevice device, String address, ResponseCallback listener, CheckWearSetting setting) {
    // An open setting picks CHECK_WEAR_OPEN; any other setting picks CHECK_WEAR_CLOSE.
    byte[] value = setting.isOpen() ? CommandBytes.CHECK_WEAR_OPEN : CommandBytes.CHECK_WEAR_CLOSE;
    super.a(device, address, listener, setting);
    send(value, device, address, listener);
  }

  @Override
  public void a(byte[] value, IListener listener) {
    super.handler(value);
    // The listener must be an ICheckWearDataListener, or this cast throws ClassCastException.
    ICheckWearDataListener l = (ICheckWearDataListener) listener;
    CheckWearData data = new CheckWearData();
    // Frames shorter than 20 bytes give UNKONW. Longer frames are decoded from two bytes. Byte 2
    // selects the operation: 1 is open, 0 is close, and any other value is read. Byte 1 equal to 1
    // means success. For example, bytes [x, 1, 0, ...] give CLOSE_SUCCESS.
    if (value.length < 20) {
      data.setCheckWearState(ECheckWear.UNKONW);
    } else {
      byte status = value[1];
      byte type = value[2];
      ECheckWear state;
      if (type == 1) state = (status == 1) ? ECheckWear.OPEN_SUCCESS : ECheckWear.OPEN_FAIL;
      else if (type == 0) state = (status == 1) ? ECheckWear.CLOSE_SUCCESS : ECheckWear.CLOSE_FAIL;
      else state = (status == 1) ? ECheckWear.READ_SUCCESS : ECheckWear.READ_FAIL;
      data.setCheckWearState(state);
    }
    a(new CallbackRunnable(l, 5, data));
  }
}
