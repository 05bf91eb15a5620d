/*
 * Turns a notify-state callback into a notification subscription on the EcgLightCommand's device
 * and routes what the subscription reports back through that command. notifyState ignores its
 * state argument and enables notifications on the fixed service and characteristic for the
 * command's address. The subscription's response code is forwarded to the wrapped INotifyResponse,
 * while notified frames are queued for the light and ECG callbacks held on the command.
 */
package app.device5;

import com.evmero.protocol.listener.base.INotifyResponse;
import com.evmero.protocol.util.VpBleByteUtil;
import bluetooth.EcgLightWrapper;
import command.CommandBytes;
import app.device6.DeviceNotifyTask;

import java.util.UUID;

public final class NotifyResponseWrapper implements INotifyResponse {
    public final EcgLightCommand command;
    public final INotifyResponse response;

    public NotifyResponseWrapper(EcgLightCommand command, INotifyResponse response) {
        this.command = command;
        this.response = response;
    }

    @Override
    public final void notifyState(int state) {
       EcgLightCommand ecgCommand = this.command;
       ecgCommand.bleDevice.enableNotify(ecgCommand.address, CommandBytes.SERVICE_UUID, CommandBytes.CHARACTERISTIC_UUID, new EcgLightWrapper() {
          @Override
          public final void onResponse(int code) {
             INotifyResponse notifyResponse = NotifyResponseWrapper.this.response;
             if (notifyResponse != null) {
                DeviceNotifyTask responseTask = new DeviceNotifyTask(code, 4, notifyResponse);
                NotifyResponseWrapper.this.command.a(responseTask);
             }
          }

          @Override
          public final void onNotify(UUID serviceUuid, UUID characterUuid, byte[] value) {
             VpBleByteUtil.byte2HexForShow(value);
             // Light frames must have at least two bytes and the fixed first byte. The ECG check
             // below is independent, so one frame can be queued for both callbacks, and the ECG
             // task is queued even for a null or empty value.
             if (NotifyResponseWrapper.this.command.lightCallback != null && value != null && value.length > 1 && value[0] == -126) {
                CallbackRunnable lightTask = new CallbackRunnable(NotifyResponseWrapper.this, 7, value);
                NotifyResponseWrapper.this.command.a(lightTask);
             }

             if (NotifyResponseWrapper.this.command.ecgCallback != null) {
                ListenerDispatchTask ecgTask = new ListenerDispatchTask(NotifyResponseWrapper.this, 8, value);
                NotifyResponseWrapper.this.command.a(ecgTask);
             }
          }
       });

    }
}
