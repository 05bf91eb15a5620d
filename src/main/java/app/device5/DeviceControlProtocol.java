/*
 * Checks a phone-model-state packet and hands it, with its int-array form, to a DeviceControlTask
 * dispatched through the inherited a method.
 */
package app.device5;

import com.evmero.protocol.listener.data.IDeviceControlPhoneModelState;
import com.evmero.protocol.util.VpBleByteUtil;

public final class DeviceControlProtocol extends com.evmero.protocol.a_2 {


  public final void onPhoneModelState(String s, byte[] bytes, IDeviceControlPhoneModelState iDeviceControlPhoneModelState) {

    // Packets under 20 bytes are silently dropped.
    if (bytes.length < 20) {
      return;
    }
    int[] _ints = VpBleByteUtil.byte2HexToIntArr(bytes);

    this.a(new DeviceControlTask(this, s, bytes, iDeviceControlPhoneModelState, _ints));

  }

}
