/*
 * Loads the saved multi-alarm list for one device address and reports it to the listener together
 * with the requested operation mode.
 */
package app.device5;

import android.content.Context;

import com.evmero.protocol.listener.data.IAlarm2DataListListener;
import com.evmero.protocol.model.datas.AlarmData2;
import com.evmero.protocol.model.enums.EMultiAlarmOprate;
import com.evmero.protocol.shareprence.SpUtil;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

import app.utils.AlarmStorage;

public final class MultiAlarmLoadTask implements Runnable
{

  public final AlarmSyncCommand owner;
  public final IAlarm2DataListListener listener;
  public final EMultiAlarmOprate mode;
  public final Context context;
  public final String address;



  public MultiAlarmLoadTask (AlarmSyncCommand owner, IAlarm2DataListListener listener, EMultiAlarmOprate mode, Context context, String address) {
    this.owner = owner;
    this.listener = listener;
    this.mode = mode;
    this.context = context;
    this.address = address;
  }

  @Override
  public final void run()
  {
      List mData;
      owner.getClass();
      AlarmStorage mStorage = AlarmStorage.getInstance(context);
      String address = this.address;

      // A missing preference yields the empty-string default, which goes to parseAlarmList like
      // any stored value.
      final String multiAlarmSP = SpUtil.getString(AlarmStorage.appContext, "multialarm", "");

      // A JSON parse error is printed and treated like no data, so the listener is still called,
      // with an empty list.
      try {
        mData = AlarmStorage.parseAlarmList(multiAlarmSP, address);
      } catch (JSONException e) {
        e.printStackTrace();
        mData = null;
      }

      if (mData == null) {
        mData = Collections.emptyList();
      }
      EMultiAlarmOprate mode = this.mode;

      AlarmData2 mMode = new AlarmData2(mode, mData);

      // listener is not null-checked, so it must be set when the task is built.
      this.listener.onAlarmDataChangeListListener(mMode);

  }
}
