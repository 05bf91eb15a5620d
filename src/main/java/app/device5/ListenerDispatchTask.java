/*
 * Holds a kind number, a host object and a payload. On run(), it casts both to the types that kind
 * requires and calls one listener method on the host: ECG state, ECG info, person info, find
 * device, blood glucose, chanting, heart, language, ECG light or long seat, for kinds 0 to 9. A
 * kind outside 0 to 9 does nothing. Kinds 2 and 4 decode a byte array before calling; all other
 * kinds pass the payload to the listener as given.
 */
package app.device5;

import com.evmero.protocol.listener.data.IBloodGlucoseChangeListener;
import com.evmero.protocol.listener.data.IPersonInfoDataListener;
import com.evmero.protocol.model.datas.ChantingData;
import com.evmero.protocol.model.datas.EcgDetectInfo;
import com.evmero.protocol.model.datas.EcgDetectState;
import com.evmero.protocol.model.datas.FindDeviceData;
import com.evmero.protocol.model.datas.HeartData;
import com.evmero.protocol.model.datas.LanguageData;
import com.evmero.protocol.model.datas.LongSeatData;
import com.evmero.protocol.model.enums.EOprateStauts;


/**
 * 监听器分发任务
 *
 * 构造时保存分发种类、目标对象和载荷，run() 时
 * 按种类回调对应的监听器。
 */
public final class ListenerDispatchTask implements Runnable
{
    /** 目标对象，类型按 kind 变化 */
    public final Object        target;
    /** 分发种类 */
    public final int kind;
    /** 回调载荷，类型按 kind 变化 */
    public final Object param;

    public ListenerDispatchTask( Object srcTarget , int srcKind , Object srcParam )
    {
        this.target = srcTarget;
        this.kind = srcKind;
        this.param = srcParam;
    }

    @Override
    public void run()
    {
        // Each kind fixes the runtime types of target and param. A mismatched pair fails with
        // ClassCastException when run() executes, not when the task is built.
        switch ( kind )
        {
            case 0:
            {
                EcgDetectHandler host = (EcgDetectHandler) target;
                EcgDetectState param = (EcgDetectState) this.param;
                // A null listener on the host throws NullPointerException here and in every other
                // kind except 4, which is the only kind that checks.
                host.detectListener.onEcgDetectStateChange( param );
                return;
            }
            case 1:
            {
                EcgDetectHandler2 host = (EcgDetectHandler2) target;
                EcgDetectInfo param = (EcgDetectInfo) this.param;
                host.ecgListener.onEcgDetectInfoChange( param );
                return;
            }
            case 2:
            {
                PersonInfoHandler host = (PersonInfoHandler) target;
                byte[] data = (byte[]) this.param;
                IPersonInfoDataListener personInfoDataListener;
                EOprateStauts status;

                // A reply shorter than 2 bytes has no status byte, so UNKNOW is reported instead
                // of reading data[1]. An empty array also takes this path.
                if( data.length < 2 )
                {
                    status = EOprateStauts.UNKNOW;
                    personInfoDataListener = host.personInfoListener;
                    personInfoDataListener.OnPersoninfoDataChange( status );
                    return;
                }

                byte b = data[ 1 ];
                personInfoDataListener = host.personInfoListener;
                // Byte 1 maps 1 to success, 0 to failure, and anything else, for example 2, to
                // UNKNOW.
                if( b == 1 )
                {
                    status = EOprateStauts.OPRATE_SUCCESS;
                }
                else if( b == 0 )
                {
                    status = EOprateStauts.OPRATE_FAIL;
                }
                else
                {
                    status = EOprateStauts.UNKNOW;
                }
                personInfoDataListener.OnPersoninfoDataChange( status );
                return;
            }
            case 3:
            {
                FindDeviceResponseHandler host = (FindDeviceResponseHandler) target;
                FindDeviceData param = (FindDeviceData) this.param;
                host.listener.onFindDevice( param );
                return;
            }
            case 4:
            {
                BloodGlucoseHandler host = (BloodGlucoseHandler) target;
                byte[] data = (byte[]) this.param;
                IBloodGlucoseChangeListener listener = host.listener;
                // With no listener, the reply is dropped before data[2] is read, so a reply
                // shorter than 3 bytes throws only when a listener is set.
                if( listener != null )
                {
                    // data[2] picks the callback: 1 gives setting-failed, any other value gives
                    // read-failed.
                    byte i = data[ 2 ];
                    IBloodGlucoseChangeListener listener2 = host.listener;
                    if( i == 1 )
                    {
                        listener2.onBloodGlucoseAdjustingSettingFailed();
                    }
                    else
                    {
                        listener2.onBloodGlucoseAdjustingReadFailed();
                    }
                }
                return;
            }
            case 5:
            {
                GpsNotifier host = (GpsNotifier) target;
                ChantingData param = (ChantingData) this.param;
                host.chantingListener.onChantingDataChange( param );
                return;
            }
            case 6:
            {
                HeartDataHandler host = (HeartDataHandler) target;
                HeartData param = (HeartData) this.param;
                host.listener.onDataChange( param );
                return;
            }
            case 7:
            {
                LanguageHandler host = (LanguageHandler) target;
                LanguageData param = (LanguageData) this.param;
                host.languageListener.onLanguageDataChange( param );
                return;
            }
            case 8:
            {
                NotifyResponseWrapper host = (NotifyResponseWrapper) target;
                byte[] data = (byte[]) this.param;
                // The listener is reached through the host's command, not through the host itself.
                host.command.ecgCallback.onEcgLightDataChange( data );
                return;
            }
            case 9:
            {
                LongSeatCommand host = (LongSeatCommand) target;
                LongSeatData param = (LongSeatData) this.param;
                host.longSeatListener.onLongSeatDataChange( param );
                return;
            }
        }
    }
}
