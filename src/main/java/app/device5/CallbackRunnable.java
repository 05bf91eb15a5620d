/*
 * Delivers one decoded device result to its listener, pairing an owner, a numeric kind and a
 * payload in a single Runnable that dispatching code can queue. run switches on type, casts owner
 * and data to the types that kind expects, and calls the matching listener method. A mismatched
 * pair fails with ClassCastException only when run executes.
 */
package app.device5;

import com.evmero.protocol.listener.data.ICheckWearDataListener;
import com.evmero.protocol.model.datas.CheckWearData;
import com.evmero.protocol.model.datas.CountDownData;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.GpsLatlonData;
import com.evmero.protocol.model.datas.PwdData;
import com.evmero.protocol.model.datas.WomenData;

import java.util.List;

import ble.dispatch.BleDataUtils;

public final class CallbackRunnable implements Runnable
{
  /**
   * Selects the branch in run: 0 women data, 1 ECG detect info, 2 ECG ADC values, 3 password, 4
   * GPS, 5 wear check, 6 countdown, 7 green-light ADC; any other value is handled as temperature
   * data.
   */
  public final int type;
  public final Object owner;
  public final Object data;

  public CallbackRunnable(Object owner, int type, Object data) {
    this.type = type;
    this.owner = owner;
    this.data = data;
  }

  @Override
  public final void run()
  {
    switch (type) {

      case 7: {
        NotifyResponseWrapper ecgLightHandler = (NotifyResponseWrapper) owner;
         byte[] datas=(byte[]) data;
        // The raw bytes are parsed into ADC values, with a first argument of 1, before the light
        // callback sees them.
        ecgLightHandler.command.lightCallback.onGreenLightDataChange(BleDataUtils.parseAdcValues(1,datas));

        break;
      }

      case 6 : {
        CountDownCommand countDownCommand = (CountDownCommand) owner;
        CountDownData countDownData = (CountDownData) data;

        countDownCommand.countDownListener.OnCountDownDataChange(countDownData);
        break;
      }

      case 5 : {
        // Here owner is the listener itself rather than a handler that holds one.
        ICheckWearDataListener checkWearDataListener = (ICheckWearDataListener) owner;
         CheckWearData checkWearData = (CheckWearData) data;

        checkWearDataListener.onCheckWearDataChange(checkWearData);
        break;
      }

      case 4 : {
        GpsNotifier locationSettingCommand = (GpsNotifier) owner;
        GpsLatlonData gpsLatlonData = (GpsLatlonData) data;

        locationSettingCommand.gpsLatLonListener.onGpsLatLonDataChange(gpsLatlonData);
        break;
      }

      case 3 : {
        PasswordResponseHandler passwordResponseHandler = (PasswordResponseHandler) owner;
        PwdData pwdData = (PwdData) data;

        passwordResponseHandler.listener.onPwdDataChange(pwdData);
        break;
      }

      case 2 : {
        BatchFlushTask batchFlushTask = (BatchFlushTask) owner;
        int[] adcDatas = (int[]) data;

        batchFlushTask.owner.detectListener.onEcgADCChange(adcDatas);
        break;
      }

      case 1 : {
        EcgDetectHandler ecgDetectHandler = (EcgDetectHandler) owner;
        EcgDetectInfo ecgDetectInfo = (EcgDetectInfo) data;

        ecgDetectHandler.detectListener.onEcgDetectInfoChange(ecgDetectInfo);
        break;
      }

      default: {
        // Reached for every type outside 0 to 7; placing it above case 0 does not change which
        // branch 0 takes.
        TemperatureHandler temperatureHandler = (TemperatureHandler) owner;
        List temperatureDataList = (List) data;

        temperatureHandler.temperatureListener.onTemptureDataListDataChange(temperatureDataList);
        break;
      }

      case 0 : {
        WomenProtocol womenProtocol = (WomenProtocol) owner;
        WomenData womenData = (WomenData) data;

        womenProtocol.listener.onWomenDataChange(womenData);
        break;
      }

    }
  }
}
