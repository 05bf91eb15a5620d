/*
 * Writes or reads the screen brightness schedule. A write sends a 20-byte 0xB1 frame with command
 * type 1 plus the setting's times and levels. w sends the same header with readType and no
 * payload. Replies are decoded into a status and, when long enough, a ScreenSetting, and both are
 * passed with code 6 in a DeviceReplyRunnable.
 */
package app.device5;

import ble.BleDevice;
import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.listener.data.IScreenLightListener;
import com.evmero.protocol.model.enums.EScreenLight;
import com.evmero.protocol.model.settings.ScreenSetting;
import com.evmero.protocol.util.VpBleByteUtil;
import callback.ResponseCallback;

public final class ScreenLightHandler extends com.evmero.protocol.a_2 {
  /**
   * This value marks a read request. buildCommand compares against it to leave out the payload.
   */
  public final byte readType = 2;

  @Override
  public void a(BleDevice device, String address, ResponseCallback listener, ScreenSetting setting) {
    super.a(device, address, listener, setting);
    send(buildCommand(setting, (byte) 1), device, address, listener);
  }

  @Override
  public void a(byte[] result, IListener listener) {
    EScreenLight screenLightStatus = EScreenLight.UNKONW;
    // Frames under 9 bytes keep UNKONW and a null setting. Byte 2 is the operation (1 is a write,
    // 2 is a read), and byte 1 equal to 1 means success. For example, [x, 0, 2, ...] gives
    // READ_FAIL.
    if (result.length >= 9) {
      byte status = result[1];
      byte type = result[2];
      switch (type) {
        case 1:
          screenLightStatus = status == 1 ? EScreenLight.SETTING_SUCCESS : EScreenLight.SETTING_FAIL;
          break;
        case 2:
          screenLightStatus = status == 1 ? EScreenLight.READ_SUCCESS : EScreenLight.READ_FAIL;
          break;
        default:
          screenLightStatus = EScreenLight.UNKONW;
          break;
      }
    }
    ScreenSetting screenSetting = null;
    // Bytes 3 to 8 are start hour, start minute, end hour, end minute, level and other level.
    // Bytes 9 and 10 (auto, max level) are read only for frames of 11 to 20 bytes.
    if (result.length >= 9) {
      int[] datas = VpBleByteUtil.byte2HexToIntArr(result);
      int start_hour = datas[3];
      int start_minute = datas[4];
      int end_hour = datas[5];
      int end_minute = datas[6];
      int level = datas[7];
      int otherLeverl = datas[8];
      screenSetting = new ScreenSetting(start_hour, start_minute, end_hour, end_minute, level, otherLeverl);
      if (result.length > 10 && result.length <= 20) {
        screenSetting.setAuto(datas[9]);
        screenSetting.setMaxLevel(datas[10]);
      }
    }
    a(new androidx.room.DeviceReplyRunnable((IScreenLightListener) listener, 6, screenLightStatus, screenSetting));
  }

  @Override
  public void w(BleDevice device, String address, ResponseCallback listener) {
    super.w(device, address, listener);
    send(buildCommand(null, readType), device, address, listener);
  }

  /**
   * For a read, or for a null setting, only the header and type are set and the rest stays zero.
   * Otherwise, index 3 of each value's intToBytes array goes into bytes 2 to 8, one position
   * earlier than the same fields sit in a reply. Max level is never written.
   */
  public byte[] buildCommand(ScreenSetting setting, byte commandType) {
    byte[] datas = new byte[20];
    datas[0] = (byte) 0xB1;
    datas[1] = commandType;
    if (commandType == readType) return datas;
    if (setting == null) return datas;
    datas[2] = VpBleByteUtil.intToBytes(setting.getStartHour())[3];
    datas[3] = VpBleByteUtil.intToBytes(setting.getStartMinute())[3];            // 开始时间
    datas[4] = VpBleByteUtil.intToBytes(setting.getEndHour())[3];
    datas[5] = VpBleByteUtil.intToBytes(setting.getEndMinute())[3];              // 结束时间
    datas[6] = VpBleByteUtil.intToBytes(setting.getLevel())[3];
    datas[7] = VpBleByteUtil.intToBytes(setting.getOtherLeverl())[3];            // 其它亮度
    datas[8] = VpBleByteUtil.intToBytes(setting.getAuto())[3];                   // 自动、手动
    return datas;
  }
}
